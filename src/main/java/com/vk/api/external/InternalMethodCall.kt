/*
 * A method call that takes a method name, a group and an enabled flag from its builder, and the
 * builder's build returns this subclass.
 */
package com.vk.api.external

import com.vk.api.sdk.VKMethodCall

class InternalMethodCall(b: Builder) : VKMethodCall(b) {

    val methodName = b.methodName
    val methodGroup = b.methodGroup
    val enabled = b.enabled

    class Builder : VKMethodCall.Builder() {
        var methodName: String? = null
        var methodGroup: String? = null
        var enabled: Boolean = false

        override fun build(): VKMethodCall {
            return InternalMethodCall(this)
        }

        /**
         * Sets the flag to false and returns this builder, and forceRemoveAuth below does the
         * same.
         */
        override fun forceAnonymous(): VKMethodCall.Builder {
            forceAnonymous = false
            return this
        }

        override fun forceRemoveAuth(): VKMethodCall.Builder {
            forceRemoveAuth = false
            return this
        }
    }
}
