package com.vk.api.external

import com.vk.api.sdk.okhttp.OkHttpExecutor
import com.vk.api.sdk.okhttp.OkHttpExecutorConfig

/**
 * The executor of the external manager: calls that must go without the user's token remove it
 * themselves (OkHttpMethodCall.forceRemoveAuth) or carry the anonymous one in their arguments.
 */
class AnonymousOkHttpExecutor(config: OkHttpExecutorConfig) : OkHttpExecutor(config)
