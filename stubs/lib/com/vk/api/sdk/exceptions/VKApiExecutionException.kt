// Stand-in for VK's Android SDK (com.vk.api.sdk, not served in the version the code calls): written from its callers.
package com.vk.api.sdk.exceptions

import org.json.JSONObject

/**
 * An error answer of the VK API ({"error": {"error_code": ..., "error_msg": ...}}) for [apiMethod].
 * [detailMessage] is the text to show (error_text when the API localized it, else error_msg);
 * [extra] is the whole error object; [executeErrors] the errors of the inner calls of an execute.
 */
class VKApiExecutionException @JvmOverloads constructor(
    val code: Int,
    val apiMethod: String,
    val hasLocalizedMessage: Boolean,
    val detailMessage: String,
    val extra: JSONObject? = null,
    @JvmField val executeErrors: List<VKApiExecutionException>? = null,
    val errorMsg: String? = null,
    val requestParams: Map<String, String>? = null,
    val subcode: Int = NO_SUBCODE,
    val viewType: ApiErrorViewType? = null
) : VKApiException(detailMessage) {

    /** The ban description the API adds to a "user banned" error, if any. */
    fun getUserBanInfo(): JSONObject? = extra?.optJSONObject("ban_info")

    override fun toString(): String = "VKApiExecutionException{code=$code, subcode=$subcode, method=$apiMethod, " +
        "message=$detailMessage}"

    companion object {
        const val NO_SUBCODE = -1

        /**
         * Reads an error object of the API; [method] and [requestParams] say which call it answers
         * (the object's own "method" and "request_params" win when present).
         */
        @JvmStatic
        fun parse(json: JSONObject, method: String?, requestParams: Map<String, String>?): VKApiExecutionException {
            val errorText = json.optString("error_text").takeIf { it.isNotEmpty() }
            val errorMsg = json.optString("error_msg").takeIf { it.isNotEmpty() }
            val params = json.optJSONArray("request_params")?.let { array ->
                val map = LinkedHashMap<String, String>()
                for (i in 0 until array.length()) {
                    val item = array.optJSONObject(i) ?: continue
                    map[item.optString("key")] = item.optString("value")
                }
                map
            } ?: requestParams
            val executeErrors = json.optJSONArray("execute_errors")?.let { array ->
                (0 until array.length()).mapNotNull { i -> array.optJSONObject(i)?.let { parse(it, method, params) } }
            }
            return VKApiExecutionException(
                code = json.optInt("error_code", 1),
                apiMethod = json.optString("method").takeIf { it.isNotEmpty() } ?: method.orEmpty(),
                hasLocalizedMessage = errorText != null,
                detailMessage = errorText ?: errorMsg.orEmpty(),
                extra = json,
                executeErrors = executeErrors,
                errorMsg = errorMsg,
                requestParams = params,
                subcode = json.optInt("error_subcode", NO_SUBCODE),
                viewType = ApiErrorViewType.parse(json.optString("view"))
            )
        }
    }
}
