// Stand-in for VK's Android SDK (com.vk.api.sdk, not served in the version the code calls): written from its callers.
package com.vk.api.sdk.chain

import com.vk.api.sdk.VKApiJSONResponseParser
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.okhttp.OkHttpExecutor
import com.vk.api.sdk.okhttp.OkHttpMethodCall
import org.json.JSONObject

/**
 * The call itself: adds the device id, language and the chain's captcha answer, sends the call and
 * parses the answer with [parser] (no parser: the result is Unit).
 */
open class MethodChainCall<T>(
    manager: VKApiManager,
    private val okHttpExecutor: OkHttpExecutor,
    val callBuilder: OkHttpMethodCall.Builder,
    private val defaultDeviceId: String,
    private val defaultLang: String,
    private val parser: VKApiJSONResponseParser<T>?
) : ChainCall<T>(manager) {

    override fun call(args: ChainArgs): T {
        if (defaultDeviceId.isNotEmpty() && !callBuilder.args.containsKey("device_id")) {
            callBuilder.args("device_id", defaultDeviceId)
        }
        if (!callBuilder.args.containsKey("lang")) callBuilder.args("lang", defaultLang)
        if (args.hasCaptcha()) {
            callBuilder.args("captcha_sid", args.captchaSid!!)
            callBuilder.args("captcha_key", args.captchaKey!!)
        }
        if (args.userConfirmed) callBuilder.args("confirm", "1")
        val response = okHttpExecutor.execute(callBuilder.build())
        @Suppress("UNCHECKED_CAST")
        return parser?.parse(JSONObject(response)) ?: Unit as T
    }
}
