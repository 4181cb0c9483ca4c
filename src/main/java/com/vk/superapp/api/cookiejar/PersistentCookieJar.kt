/*
 * Keeps one tracked cookie across app restarts for OkHttp. Responses write it to an in-memory map
 * and to private SharedPreferences. Requests read it from the map first, then from the
 * preferences. An expired cookie found on either path is removed from both stores, and no cookie
 * is sent. Neither method looks at the request URL.
 */
package com.vk.superapp.api.cookiejar

import android.content.Context

import com.vk.api.sdk.VKHost

import java.util.concurrent.ConcurrentHashMap

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class PersistentCookieJar(context: Context) : CookieJar {

    val prefs =
        context.getSharedPreferences("cookieStoragePrefs", Context.MODE_PRIVATE)
    /**
     * Keyed by cookie name; the concurrent map lets parallel OkHttp calls read and write it
     * without extra locking.
     */
    val cookieCache = ConcurrentHashMap<String, Cookie>()

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Only the first tracked name is handled, and other cookies in the response are dropped;
        // if several share that name, only the first is stored.
        val name = trackedCookieNames[0]
        cookies.firstOrNull { it.name == name }?.let { cookie ->
            cookieCache[cookie.name] = cookie
            prefs.edit()
                .putString(prefKey(KEY_VALUE, cookie.name), cookie.value)
                .putLong(prefKey(KEY_EXPIRES, cookie.name), cookie.expiresAt)
                .apply()
        }
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookies = mutableListOf<Cookie>()
        val name = trackedCookieNames[0]
        val cookie = cookieCache[name]
        // An expiresAt of 0 counts as never expiring; a cached cookie past its expiry is evicted
        // from memory and preferences, and an empty list is returned.
        if (cookie != null && cookie.expiresAt != 0L && cookie.expiresAt < System.currentTimeMillis()) {
            cookieCache.remove(cookie.name)
            prefs.edit()
                .remove(prefKey(KEY_VALUE, cookie.name))
                .remove(prefKey(KEY_EXPIRES, cookie.name))
                .apply()
            return cookies
        }
        if (cookie != null) {
            cookies.add(cookie)
            return cookies
        }
        // Not cached yet: restore the cookie from the preferences
        val value = prefs.getString(prefKey(KEY_VALUE, name), null)
        val loaded = value?.let {
            val expires = prefs.getLong(prefKey(KEY_EXPIRES, name), 0L)
            // The rebuilt cookie takes its domain from the current VKHost.mutableHost, not from
            // the host it was saved under.
            Cookie.Builder()
                .name(name)
                .value(it)
                .expiresAt(expires.takeIf { e -> e > 0 } ?: Long.MIN_VALUE)
                .domain(VKHost.mutableHost)
                .build()
        }
        if (loaded != null && loaded.expiresAt != 0L && loaded.expiresAt < System.currentTimeMillis()) {
            cookieCache.remove(loaded.name)
            prefs.edit()
                .remove(prefKey(KEY_VALUE, loaded.name))
                .remove(prefKey(KEY_EXPIRES, loaded.name))
                .apply()
            return cookies
        }
        loaded?.let {
            cookies.add(it)
            // Caching the restored cookie lets later requests skip the preference read.
            cookieCache[it.name] = it
        }
        return cookies
    }

    companion object {
        val trackedCookieNames: Array<String> = arrayOf("solution429")
        private const val KEY_VALUE = "cookieValue"
        private const val KEY_EXPIRES = "cookieExpires"

        /**
         * Keys are plain concatenation, so prefKey(KEY_VALUE, "solution429") gives
         * "cookieValuesolution429".
         */
        fun prefKey(key: String, cookieName: String): String = "${key}$cookieName"
    }
}
