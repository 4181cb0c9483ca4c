package com.vk.superapp.browser.internal.bridges

/**
 * Events the browser sends to a web app on its own, not as a reply. fullName is the event name on
 * the JS side: "VKWebApp" and the constant in CamelCase.
 */
enum class JsApiEvent {
    ACCELEROMETER_CHANGED,
    ARTICLE_CLOSED,
    CHANGE_FRAGMENT,
    DEVICE_MOTION_CHANGED,
    GYROSCOPE_CHANGED,
    PERMISSION_GRANTED,
    VIEW_RESTORE;

    val fullName: String = "VKWebApp" + name.split('_').joinToString("") {
        it.lowercase().replaceFirstChar(Char::uppercaseChar)
    }
}
