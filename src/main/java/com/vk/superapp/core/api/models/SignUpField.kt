package com.vk.superapp.core.api.models

import org.json.JSONArray

/**
 * A piece of profile data the server asks for during sign-up. Enum constants are Serializable, so
 * lists of them travel through parcels as they are.
 */
enum class SignUpField {
    NAME,
    FIRST_LAST_NAME,
    AVATAR,
    GENDER,
    BIRTHDAY,
    PASSWORD;

    companion object {

        @JvmField
        val EMPTY: List<SignUpField> = emptyList()

        @JvmField
        val ALL_FIELDS: List<SignUpField> = values().toList()

        /**
         * The server names a field by its constant in lower case (first_last_name); unknown names
         * are skipped. A null array gives null.
         */
        @JvmStatic
        fun parseList(array: JSONArray?): List<SignUpField>? {
            if (array == null) return null
            return (0 until array.length()).mapNotNull { i ->
                val name = array.optString(i)
                values().find { it.name.equals(name, ignoreCase = true) }
            }
        }
    }
}
