// Stand-in for VK's Android SDK (com.vk.api.sdk): the key-value storage the SDK keeps its token in,
// and its default over the app's SharedPreferences.
package com.vk.api.sdk

import android.content.Context

interface VKKeyValueStorage {
    fun get(key: String): String?
    fun put(key: String, value: String)
    fun remove(key: String)
}

class VKPreferencesKeyValueStorage(context: Context, prefsName: String = "com.vkontakte.android_pref_name") :
    VKKeyValueStorage {
    private val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    override fun get(key: String): String? = prefs.getString(key, null)

    override fun put(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    override fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }
}
