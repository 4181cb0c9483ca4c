/*
 * Stores small app settings in the private prefsMain SharedPreferences file, which is fetched
 * again on each access.
 */
package ru.brisarex.dbz.data.storage

import android.content.Context
import android.content.SharedPreferences

class Pref(private val context: Context) {

    private fun getSharedPreferences(): SharedPreferences = context.getSharedPreferences(
        PREFS_MAIN, Context.MODE_PRIVATE
    )

    /**
     * Reads 1 when no badge has been saved; the setter saves with apply, so the write finishes in
     * the background.
     */
    var badge: Int
        get() = getSharedPreferences().getInt("badge", 1)
        set(value) {
            getSharedPreferences().edit()
                .putInt("badge", value).apply()
        }

    companion object {
        const val PREFS_MAIN = "prefsMain"
    }
}
