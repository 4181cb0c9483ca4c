/*
 * Runs the action at an index in the current action list; an index outside the list throws.
 */
package ru.brisarex.dbz.ui.screen.order

import androidx.compose.runtime.MutableState

private class ChatActionInvoker(
    private val currentActions: MutableState<List<Pair<String, () -> Unit>>>
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        currentActions.value.map { it.second }[index]()
    }
}
