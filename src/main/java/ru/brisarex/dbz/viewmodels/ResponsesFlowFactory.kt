/*
 * Supplies a new MutableStateFlow starting at 2, returned as Any.
 */
package ru.brisarex.dbz.viewmodels

import kotlinx.coroutines.flow.MutableStateFlow

object ResponsesFlowFactory : () -> Any {
    override fun invoke(): Any {
        return MutableStateFlow(2)
    }
}
