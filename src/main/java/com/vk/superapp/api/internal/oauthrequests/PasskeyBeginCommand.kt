/*
 * Starts a passkey sign-in by posting the session id, and the anonymous token when there is one,
 * as an unsigned form body to the OAuth host's passkey_begin endpoint. It then reads the passkey
 * data and a session id from the answer's params.
 */
package com.vk.superapp.api.internal.oauthrequests

import com.vk.api.external.call.HttpUrlPostCall
import com.vk.api.external.execute
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.internal.ApiCommand
import com.vk.api.sdk.internal.QueryStringGenerator
import com.vk.superapp.api.chain.auth.WebAuthHttpUrlChainCall
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.auth.PasskeyBeginResult
import com.vk.superapp.core.api.models.WebAuthAnswer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

internal class PasskeyBeginCommand(
    oauthHost: String,
    private val sid: String?,
    private val anonymousToken: String?
) : ApiCommand<PasskeyBeginResult>() {

    private val url = "https://$oauthHost/passkey_begin"

    override fun onExecute(manager: VKApiManager): PasskeyBeginResult {
        // The sid entry is always added, even when it is null, while anonymous_token is left out
        // entirely when it is null.
        val params = buildMap {
            put("sid", sid)
            anonymousToken?.let {
                put("anonymous_token", it)
            }
        }
        // The query is built unsigned and tagged with the manager's configured API version.
        val query = QueryStringGenerator.buildNotSignedQueryString(params, manager.config.version, null, 0)
        // The timeout and retry count are read from the debug config on each execution, not when
        // the command is created.
        val call = HttpUrlPostCall(
            url = url,
            timeoutMs = SuperappApiCore.debugConfig().timeout,
            retryCount = SuperappApiCore.debugConfig().retryCount,
            body = query.toRequestBody(contentType = "application/x-www-form-urlencoded; charset=utf-8".toMediaType())
        )
        // getValue throws when a key is absent, so an answer without passkey_data or sid fails the
        // command rather than returning nulls.
        return manager.execute(
            call = call,
            chainCall = WebAuthHttpUrlChainCall(manager, call, identifier = ""),
            enableDefaultRequestChainOperations = true
        ).let { answer: WebAuthAnswer ->
            PasskeyBeginResult(
                passkeyData = answer.params.getValue(
                    key = PASSKEY_DATA
                ),
                sid = answer.params.getValue(
                    key = "sid"
                )
            )
        }
    }

    companion object {
        private const val PASSKEY_DATA = "passkey_data"
    }
}
