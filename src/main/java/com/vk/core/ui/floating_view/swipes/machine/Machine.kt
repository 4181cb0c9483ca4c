package com.vk.core.ui.floating_view.swipes.machine

import com.vk.superapp.browser.utils.VkUiRxEvent

/**
 * The swipe gesture's state machine over the states of this package (Idle, Dragging, Resetting,
 * Flinging). It starts in Idle; a state may only follow the current one when it is in the current
 * state's transition states.
 */
class Machine {

    private var state: VkUiRxEvent = Idle.INSTANCE

    /**
     * Moves to [next] when the current state allows it. Returns whether the move happened.
     */
    fun transformTo(next: VkUiRxEvent): Boolean {
        if (!state.transitionStates.contains(next)) {
            return false
        }
        state = next
        return true
    }

    /**
     * Moves to [next] and then runs [action], only when the move is allowed.
     */
    fun transformTo(next: VkUiRxEvent, action: () -> Unit): Boolean {
        val moved = transformTo(next)
        if (moved) {
            action()
        }
        return moved
    }

    /**
     * Runs [action] only while the machine is in [expected].
     */
    fun onState(expected: VkUiRxEvent, action: () -> Unit) {
        if (state === expected) {
            action()
        }
    }
}
