/*
 * Extends the OkHttp method call with token, secret, signing, anonymous and user fields that are
 * copied from its builder at construction.
 */
package com.vk.api.external.okhttp

import com.vk.api.external.InternalMethodCall
import com.vk.api.sdk.VKMethodCall
import com.vk.api.sdk.okhttp.OkHttpMethodCall
import com.vk.dto.common.id.UserId

class AnonymousOkHttpMethodCall(
        b: Builder
) : OkHttpMethodCall(b) {

    val accessToken: String? = b.accessToken
    val secret: String? = b.secret
    val signed: Boolean = b.signed
    val anonymous: Boolean = b.anonymous
    val userId: UserId? = b.userId

    class Builder : OkHttpMethodCall.Builder() {

        var accessToken: String? = null
        var secret: String? = null
        var signed: Boolean = false
        var anonymous: Boolean = false
        var userId: UserId? = null

        override fun url(requestUrl: String) {
            this.requestUrl = requestUrl
        }

        /**
         * The inherited from() always throws, so this builder must be filled through
         * fromInternalCall.
         */
        override fun from(call: VKMethodCall): OkHttpMethodCall.Builder {
            throw NullPointerException()
        }

        /**
         * Copies the base fields first; the extra fields are set only for an InternalMethodCall
         * and otherwise keep their defaults.
         */
        fun fromInternalCall(call: VKMethodCall) {
            super.from(call)
            if (call is InternalMethodCall) {
                accessToken = call.methodName
                userId = null
                secret = call.methodGroup
                signed = call.signed
                requestUrl = call.requestUrl
                anonymous = call.isAnonymous
            }
        }

        /**
         * Returns the subclass so the extra fields reach the built call.
         */
        override fun build(): OkHttpMethodCall {
            return AnonymousOkHttpMethodCall(this)
        }

    }

}
