package com.vk.superapp.navigation.data

/**
 * Where a mini app was shared to. value is the name sent to the web app (the share result's
 * "type") and the extra a message share comes back with.
 */
enum class AppShareType(val value: String) {
    STORY("story"),
    POST("post"),
    MESSAGE("message")
}
