package com.vk.core.utils.newtork

/**
 * Whether the device has a usable network: [Available] or [Unavailable]. Both are single objects,
 * so a status is compared with == and its class name is what the logs print.
 */
sealed class NetworkStatus {
    object Available : NetworkStatus()

    object Unavailable : NetworkStatus()
}
