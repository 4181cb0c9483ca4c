/*
 * Sends app requests through one of two methods, chosen by the constructor: a batch
 * execute.appsSendRequests call to many users, or apps.sendRequest to a single user.
 */
package com.vk.superapp.api.internal.requests.app

import android.text.TextUtils
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject
import java.util.ArrayList

class AppsSendRequest : WebApiRequest<Boolean> {

    constructor(appId: Long, requestKey: String?, userIds: ArrayList<UserId>) : super("execute.appsSendRequests") {
        param("app_id", appId)
        // Ids are joined with commas, so ids 1, 2 and 3 become "1,2,3".
        param("user_ids", userIds.joinToString(",") { it.value.toString() })
        param("request_key", requestKey)
        param("func_v", 2)
    }

    constructor(appId: Long, id: UserId, text: String?, key: String?) : super("apps.sendRequest") {
        param("app_id", appId)
        params["user_id"] = id.toString()
        // TextUtils.isEmpty treats null and "" alike, so text and key are sent only when they have
        // content.
        if (!TextUtils.isEmpty(text)) {
            param("text", text)
        }
        if (!TextUtils.isEmpty(key)) {
            param("key", key)
        }
        param("type", "request")
    }

    /**
     * The body is ignored, and true is returned whenever parsing is reached.
     */
    override fun parse(json: JSONObject): Boolean = true
}
