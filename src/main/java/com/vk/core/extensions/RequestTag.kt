package com.vk.core.extensions

/**
 * Tags an OkHttp request may carry (read back with Request.tag(Class)) to say what kind of call it
 * is; [ApiRequest] marks a VK API method call.
 */
sealed class RequestTag {
    class ApiRequest : RequestTag()
}
