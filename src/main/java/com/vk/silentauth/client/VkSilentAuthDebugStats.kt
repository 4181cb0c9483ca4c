/*
 * Sends one debug statistics event that sums up a round of silent-auth results. The event holds
 * the number of results, the total users across them, a shortened error text per result and the
 * device id, packed as a JSON string under a fixed event type.
 */
package com.vk.silentauth.client

import com.vk.stat.sak.model.builders.DebugStatsEventBuilder
import com.vk.stat.sak.scheme.SchemeStatSak.TypeDebugStatsItem
import com.vk.superapp.api.core.SuperappApiCore
import org.json.JSONObject
import kotlin.math.min

internal object VkSilentAuthDebugStats {
    private const val SILENT_AUTH_DEBUG_EVENT_TYPE: String = "superappkit_silent_auth"

    fun sendStatByResults(resultItems: ArrayList<VkSilentAuthInfoProvider.SilentAuthResult>) {
        val totalReceivedUsersCount = resultItems.fold(0) { acc, result -> acc + result.users.size }
        val errorsInfo = resultItems.map {
            // For a result with no error, the safe call yields null and toString turns it into the
            // text "null". So every result adds one entry to the joined string.
            val errorStackTrace = it.error?.stackTraceToString().toString()
            // Each trace is cut to at most 200 characters. For example, a 1500-character trace
            // keeps its first 200, and "null" stays as it is.
            errorStackTrace.substring(
                0,
                min(errorStackTrace.length, 200)
            )
        }.joinToString(separator = "; ")

        val jsonString = JSONObject()
            .put("services_count", resultItems.size)
            .put("received_users_count", totalReceivedUsersCount)
            .put("error_info", errorsInfo)
            .put("device_id", SuperappApiCore.deviceId)
            .toString()

        DebugStatsEventBuilder(
            TypeDebugStatsItem(
                SILENT_AUTH_DEBUG_EVENT_TYPE,
                jsonString
            )
        )
            .buildAndSend()
    }
}
