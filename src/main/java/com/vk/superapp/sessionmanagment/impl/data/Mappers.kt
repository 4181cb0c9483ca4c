/*
 * Inserts % between the halves of an alias with exactly one underscore; any other alias is
 * returned unchanged.
 */
package com.vk.superapp.sessionmanagment.impl.data

fun aliasAsWildcardPattern(alias: String): String {
    val parts = alias.split("_").toMutableList()
    if (parts.size != 2) {
        return alias
    } else {
        parts.add(1, "%") // Строит паттерн вида uid1_%_accessToken.
    }
    return parts.joinToString("_")
}
