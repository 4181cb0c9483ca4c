/*
 * Turns ConnectivityManager default-network callbacks into NetworkListener calls. On each
 * capability change it sends a NetworkState built from the network, then a NetworkStatus. On a
 * loss it sends the default state and Unavailable. Nothing is reported until register is called,
 * while status can be polled at any time and reads the active network directly.
 */
package com.vk.core.utils.newtork

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import org.slf4j.ILoggerFactory

/**
 * Watches the platform's default network through ConnectivityManager and reports each change to
 * [listener] (by default [NetworkManager]) as a [NetworkState] and a [NetworkStatus].
 */
class AndroidNetworkManager(
    context: Context,
    loggerFactory: ILoggerFactory,
    private val listener: NetworkListener = NetworkManager
) {
    private val logger = loggerFactory.getLogger("AndroidNetworkManager")
    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            logger.debug("Capabilities changed: {}", capabilities)
            // State is always reported before status, in the same order on every change.
            listener.onStateChanged(state(network, capabilities))
            listener.onStatusChanged(statusOf(capabilities))
        }

        override fun onLost(network: Network) {
            logger.debug("Network lost: {}", network)
            // On a loss, the listener gets NetworkState's default state rather than a state built
            // from the lost network.
            listener.onStateChanged(NetworkState.defaultState.value)
            listener.onStatusChanged(NetworkStatus.Unavailable)
        }
    }

    /** The status of the current default network. */
    fun status(): NetworkStatus {
        // No active network, or no capabilities for it, counts as Unavailable.
        val network = connectivityManager.activeNetwork ?: return NetworkStatus.Unavailable
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return NetworkStatus.Unavailable
        return statusOf(capabilities)
    }

    /** Starts listening to default-network changes. */
    fun register() {
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    private fun statusOf(capabilities: NetworkCapabilities): NetworkStatus =
        if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            NetworkStatus.Available
        } else {
            NetworkStatus.Unavailable
        }

    @Suppress("DEPRECATION")
    private fun state(network: Network, capabilities: NetworkCapabilities): NetworkState {
        // Probes transport ids 0 through 8 one by one and keeps those present, so a Wi-Fi-only
        // network gives {1}.
        val transports = (0..8).filter { capabilities.hasTransport(it) }.toSet()
        // The subtype comes from the deprecated NetworkInfo, and is -1 when none is returned for
        // the network.
        val subtypeId = connectivityManager.getNetworkInfo(network)?.subtype ?: -1
        // From API 28, roaming means the NOT_ROAMING capability is missing. Before that, it comes
        // from NetworkInfo, and is false when there is none.
        val isRoaming = if (Build.VERSION.SDK_INT >= 28) {
            !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)
        } else {
            connectivityManager.getNetworkInfo(network)?.isRoaming ?: false
        }
        // Every state built here has hasNetwork set to true; only onLost reports the default state
        // instead.
        return NetworkState(
            id = network.toString(),
            transports = transports,
            subtypeId = subtypeId,
            hasNetwork = true,
            meta = NetworkState.Meta(
                isRoaming = isRoaming,
                isMetered = !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED),
                backgroundStatus = connectivityManager.restrictBackgroundStatus
            )
        )
    }
}
