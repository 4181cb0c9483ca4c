/*
 * Immutable pair of a price and an orders count, compared by value.
 */
package ru.brisarex.dbz.data

data class OrdersStatisticsItem(
    val price: Int,
    val ordersCount: Int
)
