/*
 * Holds the client app name and its icon, and icon56 is the same Drawable object as icon48.
 * Equality, hash and text form use the name and both icon fields. Drawable does not override
 * equals, so icons match only by reference.
 */
package com.vk.auth.main

import android.graphics.drawable.Drawable

/**
 * @param appName Название приложения-клиента
 * @param icon48 подготовленная иконка для клиента.
 */
class VkClientUiInfo(
    val appName: String,
    val icon48: Drawable
) {

    /**
     * Совпадает с [icon48]
     */
    val icon56: Drawable = icon48

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VkClientUiInfo) return false

        if (icon48 != other.icon48) return false
        if (icon56 != other.icon56) return false
        if (appName != other.appName) return false

        return true
    }

    /**
     * Hash combines icon48, icon56 and appName with factor 31, the same fields equals compares, so
     * equal instances get equal hashes.
     */
    override fun hashCode(): Int {
        var result = icon48.hashCode()
        result = 31 * result + icon56.hashCode()
        result = 31 * result + appName.hashCode()
        return result
    }

    override fun toString(): String {
        return "VkClientUiInfo(icon48=$icon48, icon56=$icon56, appName=$appName)"
    }
}
