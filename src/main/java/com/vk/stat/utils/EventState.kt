/*
 * Tracks the last event state and the last navigation state, plus a per-instance id generator that
 * equality and hashing ignore.
 */
package com.vk.stat.utils

class EventState {
    var lastState: State? = null
    var lastNavState: State? = null
    val idGenerator = EventIdGenerator()

    /**
     * Two instances holding equal states compare equal even though each has its own idGenerator,
     * so the generator never affects map or set lookups.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as EventState
        if (lastState != other.lastState) return false
        if (lastNavState != other.lastNavState) return false
        return true
    }

    /**
     * Computes 31 * hash(lastState) + hash(lastNavState), using 0 for null, so two null states
     * hash to 0.
     */
    override fun hashCode(): Int {
        var result = lastState?.hashCode() ?: 0
        result = 31 * result + (lastNavState?.hashCode() ?: 0)
        return result
    }

    class State(
        val stateId: Int,
        val timestamp: String
    ) {
        /**
         * Value equality over stateId and timestamp, so State(1, t) equals any other State(1, t).
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as State
            if (stateId != other.stateId) return false
            if (timestamp != other.timestamp) return false
            return true
        }

        override fun hashCode(): Int {
            var result = stateId
            result = 31 * result + timestamp.hashCode()
            return result
        }
    }
}
