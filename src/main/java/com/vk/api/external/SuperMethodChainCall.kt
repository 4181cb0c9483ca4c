/*
 * Before each method call runs, the request arguments are changed to use either an anonymous
 * access token or the app credentials. This only happens when the builder is an
 * AnonymousOkHttpMethodCall.Builder marked anonymous, and the token comes from the config's
 * anonymous token provider. With a non-empty token and no forced auth removal, it sends
 * access_token and drops client_id and client_secret; otherwise it does the reverse. The base
 * MethodChainCall then runs the edited builder.
 */
package com.vk.api.external

import com.vk.api.external.okhttp.AnonymousOkHttpMethodCall
import com.vk.api.sdk.VKApiJSONResponseParser
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.chain.ChainArgs
import com.vk.api.sdk.chain.MethodChainCall

class SuperMethodChainCall<T>(
    manager: VKApiManager,
    okHttpExecutor: AnonymousOkHttpExecutor,
    builder: AnonymousOkHttpMethodCall.Builder,
    defaultDeviceId: String,
    defaultLang: String,
    parser: VKApiJSONResponseParser<T>?
) :
    MethodChainCall<T>(manager, okHttpExecutor, builder, defaultDeviceId, defaultLang, parser) {

    override fun call(args: ChainArgs): T {
        val isAnonymous = callBuilder is AnonymousOkHttpMethodCall.Builder
        val isAnonymousToken = isAnonymous && (callBuilder as AnonymousOkHttpMethodCall.Builder).anonymous
        val isForceRemoveAuth = isAnonymous && callBuilder.forceRemoveAuth
        if (isAnonymousToken) {
            val tokeProviderLazy = manager.config.anonymousTokenProvider
            val tokenProvider = tokeProviderLazy.value
            val token = tokenProvider?.token
            // isUsed is read, but its result does not affect the choice below
            tokenProvider?.isUsed()
            // A null provider, a null token or an empty token all count as invalid.
            val isValidToken =
                tokenProvider != null && token != null && token.isNotEmpty()
            if (!isValidToken || isForceRemoveAuth) {
                val config = manager.config
                callBuilder.args("client_id", config.appId.toString())
                callBuilder.args("client_secret", config.clientSecret)

                callBuilder.args.remove("access_token")
            } else {
                callBuilder.args("access_token", token)

                callBuilder.args.remove("client_id")
                callBuilder.args.remove("client_secret")
            }
        }
        return super.call(args)
    }
}
