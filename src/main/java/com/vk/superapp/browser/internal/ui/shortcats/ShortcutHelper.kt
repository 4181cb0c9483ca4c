/*
 * Reports whether a pinned web app shortcut already exists for an app id and an optional ref, both
 * read from the shortcut id.
 */
package com.vk.superapp.browser.internal.ui.shortcats

import android.content.Context
import android.content.pm.ShortcutManager
import android.os.Build

object ShortcutHelper {
    @JvmStatic
    fun isShortcutExists(appId: Long, context: Context, ref: String?): Boolean {
        // Pinned shortcuts need API 25, so older devices report none.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return false

        val shortcutManager =
            context.getSystemService(ShortcutManager::class.java) ?: return false

        for (shortcut in shortcutManager.pinnedShortcuts) {
            // Ids split on underscores: for "web_app_42_menu", part 2 gives 42 and part 3 gives
            // "menu". A null ref matches any ref.
            val shortId = shortcut.id.split("_").getOrNull(2)?.toLongOrNull()

            val shortRef = shortcut.id.split("_").getOrNull(3).orEmpty()

            if (shortcut.id.contains("web_app") && shortId != null && shortId == appId && (ref == null || shortRef == ref)) {
                return true
            }
        }
        return false
    }
}
