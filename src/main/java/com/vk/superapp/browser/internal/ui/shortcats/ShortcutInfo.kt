/*
 * Pairs a resolved mini app with the icon used for its shortcut.
 */
package com.vk.superapp.browser.internal.ui.shortcats

import androidx.core.graphics.drawable.IconCompat
import com.vk.superapp.api.dto.app.WebApiApplication

internal data class ShortcutInfo(val app: WebApiApplication, val icon: IconCompat)
