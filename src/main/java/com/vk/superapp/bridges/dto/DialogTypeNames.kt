/*
 * Turns dialog type numbers into names, and builds strings by appending a number and three parts
 * to a prefix.
 */
package com.vk.superapp.bridges.dto

object DialogTypeNames {
    /**
     * Example: ("id", 7, "a", "b", "c") yields "id7abc".
     */
    fun appendValues(
        prefix: String,
        number: Int,
        first: String,
        second: String,
        third: String
    ): StringBuilder = StringBuilder(prefix).append(number).append(first).append(second).append(third)

    // Dialog types are numbered from 1 in declaration order.
    fun stringValueOf(type: Int): String =
        when (type) {
            1 -> "NOWHERE"
            2 -> "CONFIRMATION"
            else -> "null"
        }
}
