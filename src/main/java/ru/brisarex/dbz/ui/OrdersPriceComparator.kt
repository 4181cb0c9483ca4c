/*
 * Orders statistics items by price, ascending. If price is nullable, compareValues places null
 * prices first.
 */
package ru.brisarex.dbz.ui

import kotlin.comparisons.compareValues
import ru.brisarex.dbz.data.OrdersStatisticsItem

class OrdersPriceComparator : Comparator<OrdersStatisticsItem> {
    override fun compare(
        left: OrdersStatisticsItem,
        right: OrdersStatisticsItem,
    ): Int = compareValues(left.price, right.price)
}
