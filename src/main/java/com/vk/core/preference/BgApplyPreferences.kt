package com.vk.core.preference

import android.content.SharedPreferences

/**
 * Shared preferences whose writes are applied in the background (SharedPreferences.Editor.apply),
 * so callers on the main thread never wait for the disk.
 */
class BgApplyPreferences(private val preferences: SharedPreferences) {

    fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)
}
