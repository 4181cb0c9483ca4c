package com.vk.core.utils.newtork

import com.vk.core.util.lazyUnsafe

/**
 * Represents all relevant information about current network state and diagnostics
 */
class NetworkState(
    /**
     * Unique network id
     */
    val id: String,
    /**
     * Transport ids of the network
     */
    val transports: Set<Int>,
    /**
     * Network subtype id; consulted instead of the transport when the transport id is 0
     */
    val subtypeId: Int,
    /**
     * Whether a network is available
     */
    val hasNetwork: Boolean,
    /**
     * Additional information about network characteristics
     */
    val meta: Meta
) {

    fun type() = networkType

    /**
     * Computed on the first type() call and cached for the life of this instance.
     */
    private val networkType by lazyUnsafe { NetworkType.fromState(transports, subtypeId) }

    data class Meta(
        /**
         * Indicates that this network is currently a roaming network
         */
        val isRoaming: Boolean,
        /**
         * Indicates that traffic that goes through this network is metered
         */
        val isMetered: Boolean,
        /**
         * The background data usage status of this network
         */
        val backgroundStatus: Int
    ) {
        companion object {
            val DEFAULT: Meta = Meta(
                backgroundStatus = -1,
                isRoaming = false,
                isMetered = false
            )
        }
    }

    companion object {

        /**
         * Empty network id when no connection
         */
        const val ID_NO_NETWORK = ""

        /**
         * Empty or unknown state
         */
        val defaultState = lazy {
            // One shared instance, built on first access and reused for every later read.
            NetworkState(
                id = ID_NO_NETWORK,
                transports = NetworkType.emptyTransports(),
                subtypeId = -1,
                hasNetwork = false,
                meta = Meta.DEFAULT
            )
        }
    }

    override fun toString(): String {
        return "NetworkState(id=$id, transports=$transports, subtypeId=$subtypeId, hasNetwork=$hasNetwork, meta=$meta)"
    }

    /**
     * Two states are equal only when all five fields match. This includes transport sets with the
     * same elements in any order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkState) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (transports != other.transports) {
            return false
        }
        if (subtypeId != other.subtypeId) {
            return false
        }
        if (hasNetwork != other.hasNetwork) {
            return false
        }
        if (meta != other.meta) {
            return false
        }
        return true
    }

    /**
     * Uses the same fields as equals, so equal states hash alike. Each step multiplies the result
     * by 31 and adds the next field. For example, 31 * 7 + 2 = 219.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + transports.hashCode()
        result = 31 * result + subtypeId
        // The Boolean adds 1 for true and 0 for false.
        result = 31 * result + (if (hasNetwork) 1 else 0)
        result = 31 * result + meta.hashCode()
        return result
    }
}
