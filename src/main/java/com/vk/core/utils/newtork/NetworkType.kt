/*
 * Maps a network's transport ids and cellular subtype to a coarse type. fromState checks in a
 * fixed order: no transports gives NONE, then it tests Wi-Fi, Ethernet and cellular, and anything
 * else is OTHER. Because of that order, a network with both Wi-Fi and cellular transports is WIFI.
 */
package com.vk.core.utils.newtork

import android.net.NetworkCapabilities
import android.telephony.TelephonyManager

/**
 * The kind of network a [NetworkState] describes, worked out from its transports; for a cellular
 * network (transport id 0) the subtype (a TelephonyManager network type) gives the generation.
 */
enum class NetworkType {
    NONE,
    WIFI,
    ETHERNET,
    MOBILE_2G,
    MOBILE_3G,
    MOBILE_4G,
    MOBILE_5G,
    MOBILE_UNKNOWN,
    OTHER;

    companion object {
        fun emptyTransports(): Set<Int> = emptySet()

        fun fromState(transports: Set<Int>, subtypeId: Int): NetworkType = when {
            transports.isEmpty() -> NONE
            NetworkCapabilities.TRANSPORT_WIFI in transports -> WIFI
            NetworkCapabilities.TRANSPORT_ETHERNET in transports -> ETHERNET
            NetworkCapabilities.TRANSPORT_CELLULAR in transports -> mobile(subtypeId)
            else -> OTHER
        }

        /**
         * Groups TelephonyManager network types by generation. A subtype not listed, such as the
         * -1 AndroidNetworkManager uses when it has no info, falls to MOBILE_UNKNOWN.
         */
        private fun mobile(subtypeId: Int): NetworkType = when (subtypeId) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> MOBILE_2G
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> MOBILE_3G
            // IWLAN counts as 4G along with LTE.
            TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> MOBILE_4G
            TelephonyManager.NETWORK_TYPE_NR -> MOBILE_5G
            else -> MOBILE_UNKNOWN
        }
    }
}
