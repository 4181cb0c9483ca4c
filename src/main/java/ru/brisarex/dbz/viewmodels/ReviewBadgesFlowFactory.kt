/*
 * Supplies a new MutableStateFlow holding an empty list of ReviewBadge lists, returned as Any.
 */
package ru.brisarex.dbz.viewmodels

import kotlinx.coroutines.flow.MutableStateFlow
import ru.brisarex.dbz.data.ReviewBadge

object ReviewBadgesFlowFactory : () -> Any {
    override fun invoke(): Any {
        return MutableStateFlow(listOf<List<ReviewBadge>>())
    }
}
