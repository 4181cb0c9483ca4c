package com.vk.superapp.api.dto.app

/** State of the push-notification checkbox of a community; [value] is how it travels as a string. */
enum class CheckboxState(val value: String) {
    CHECKED("checked"),
    UNCHECKED("unchecked"),
}
