/*
 * Maps small integer codes to values: getStatePrefix returns the control character whose code
 * equals the input for 1 to 5, getStateName returns a state name for 1 to 4, and any other code
 * throws NullPointerException.
 */
package com.vk.superapp.api.dto.app

object EnumUnboxingLocalUtility {
    @JvmStatic
    fun getStatePrefix(i: Int): Char {
        if (i == 1) {
            return '\u0001'
        }
        if (i == 2) {
            return '\u0002'
        }
        if (i == 3) {
            return '\u0003'
        }
        if (i == 4) {
            return '\u0004'
        }
        if (i == 5) {
            return '\u0005'
        }
        throw NullPointerException()
    }

    @JvmStatic
    fun getStateName(i: Int): String {
        return if (i == 1) "checked" else if (i == 2) "unchecked" else if (i == 3) "disabled" else if (i == 4) "null" else throw NullPointerException()
    }

    @JvmStatic
    fun formatWithStatePrefix(i: Int, value: Any): String {
        val str = value.toString()
        return getStatePrefix(i).toString() + str
    }
}
