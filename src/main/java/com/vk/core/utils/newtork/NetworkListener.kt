package com.vk.core.utils.newtork

/**
 * Receives network changes: the detailed [NetworkState] and the coarse [NetworkStatus].
 */
interface NetworkListener {
    fun onStateChanged(status: NetworkState)

    fun onStatusChanged(status: NetworkStatus)
}
