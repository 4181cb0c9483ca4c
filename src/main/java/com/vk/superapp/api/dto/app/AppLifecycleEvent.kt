package com.vk.superapp.api.dto.app

/** A mini app lifecycle moment reported to the API; [apiValue] is the string sent (see AppLifecycleEvent$EnumUnboxingLocalUtility). */
enum class AppLifecycleEvent(val apiValue: String) {
    ON_START("on_start"),
    ON_CLOSE("on_close"),
}
