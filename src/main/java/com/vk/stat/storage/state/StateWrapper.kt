/*
 * Holds the last state and the last navigation state, both null by default, with one Gson instance
 * shared by all wrappers.
 */
package com.vk.stat.storage.state

import com.google.gson.Gson
import com.vk.stat.utils.EventState

data class StateWrapper(
    val lastState: EventState.State? = null,
    val lastNavState: EventState.State? = null
) {

    companion object {
        val gson = Gson()
    }
}
