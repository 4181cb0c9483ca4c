/*
 * Each call builds a new, independent state flow of string ids that starts empty.
 */
package ru.garrobex.dbz.viewmodels

import kotlinx.coroutines.flow.MutableStateFlow

internal object CheckedAnswerIdsFactory : () -> MutableStateFlow<List<String>> {
    override fun invoke(): MutableStateFlow<List<String>> = MutableStateFlow(emptyList())
}
