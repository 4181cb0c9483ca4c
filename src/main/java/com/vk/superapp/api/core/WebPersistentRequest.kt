package com.vk.superapp.api.core

/**
 * A web API request kept in WebPersistentRequestManager's queue until it can be sent: the API
 * [method] and its [params] (as WebApiRequest holds them). Equal method and params make equal
 * requests, so the queue keeps one of them.
 */
data class WebPersistentRequest(
    val method: String?,
    val params: Map<String, String>
)
