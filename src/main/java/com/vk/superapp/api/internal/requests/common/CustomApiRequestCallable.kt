package com.vk.superapp.api.internal.requests.common

import org.json.JSONObject
import java.util.concurrent.Callable

/**
 * Runs a [CustomApiRequest] when called (on the caller's thread) and gives its answer read by
 * [parse]; errors propagate.
 */
open class CustomApiRequestCallable<T>(
    private val request: CustomApiRequest,
    private val parse: (JSONObject) -> T
) : Callable<T> {
    override fun call(): T = parse(request.execute())
}
