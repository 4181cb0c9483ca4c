/*
 * Pairs a work id with its price.
 */
package ru.brisarex.dbz.data

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0) class WorkPriceData(
    val workId: String,
    val price: Int
)
