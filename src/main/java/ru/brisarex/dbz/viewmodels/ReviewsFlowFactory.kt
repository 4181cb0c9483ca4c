/*
 * Supplies a new MutableStateFlow holding an empty list of Review lists, returned as Any.
 */
package ru.brisarex.dbz.viewmodels

import kotlinx.coroutines.flow.MutableStateFlow
import ru.brisarex.dbz.data.Review

object ReviewsFlowFactory : () -> Any {
    override fun invoke(): Any {
        return MutableStateFlow(listOf<List<Review>>())
    }
}
