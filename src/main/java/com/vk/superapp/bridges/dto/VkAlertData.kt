/*
 * Alert payloads: a sheet, or a dialog with a title, message, type and up to three optional
 * actions.
 */
package com.vk.superapp.bridges.dto

sealed class VkAlertData {
    class Sheet : VkAlertData() {
        /**
         * Any two sheets are equal.
         */
        override fun equals(other: Any?): Boolean = this === other || other is Sheet

        // Always throws a NullPointerException.
        override fun hashCode(): Int = throw NullPointerException()

        override fun toString(): String = "Sheet(title=null, actions=null)"
    }

    data class Action(val title: String, val payload: Any?) {
        // Always throws a NullPointerException.
        constructor() : this(throw NullPointerException(), null)
    }

    enum class DialogType {
        NOWHERE,
        CONFIRMATION
    }

    /**
     * Unless given, a dialog is of type NOWHERE and has no positive, negative or neutral action.
     */
    data class Dialog(
        val title: String,
        val message: String,
        val type: DialogType = DialogType.NOWHERE,
        val positive: Action? = null,
        val negative: Action? = null,
        val neutral: Action? = null
    ) : VkAlertData()
}
