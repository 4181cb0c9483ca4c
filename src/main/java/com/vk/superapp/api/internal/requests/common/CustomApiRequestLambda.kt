package com.vk.superapp.api.internal.requests.common

import org.json.JSONObject

/** Runs a [CustomApiRequest] when called and gives its JSON answer as it is. */
class CustomApiRequestLambda(request: CustomApiRequest) :
    CustomApiRequestCallable<JSONObject>(request, { it })
