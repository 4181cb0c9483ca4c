/*
 * Work item with its questions and an optional amount.
 */
package ru.brisarex.dbz.data

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0) class Work(
    var id: String,
    var questions: List<Question>,
    var amount: Int?
)
