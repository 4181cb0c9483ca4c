/*
 * Orders pairs by their Long first element alone; the second values never affect ordering, so
 * pairs with equal first elements compare as equal.
 */
package ru.brisarex.dbz.ui

import kotlin.Pair
import kotlin.comparisons.compareValues

class DateRangeComparator : Comparator<Pair<Long, Any?>> {
    override fun compare(
        left: Pair<Long, Any?>,
        right: Pair<Long, Any?>,
    ): Int = compareValues(left.first, right.first)
}
