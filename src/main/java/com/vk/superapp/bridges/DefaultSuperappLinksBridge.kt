/*
 * Opens links for the superapp. Terms URIs whose host matches the VK domain pattern open in
 * VkBrowserActivity; other terms URIs and all openUri calls go to openInBrowser, and openLink does
 * nothing. openInBrowser picks an installed browser and builds either a themed Custom Tabs intent
 * or a plain ACTION_VIEW intent, pinned to that browser's package. It shows a toast when no
 * browser is found or the launch throws.
 */
package com.vk.superapp.bridges

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.browser.customtabs.CustomTabsIntent
import com.vk.api.sdk.browser.BrowserDescriptor
import com.vk.api.sdk.browser.BrowserSelector
import com.vk.api.sdk.browser.WhiteListedBrowserHelper
import com.vk.core.extensions.resolveInt
import com.vk.core.extensions.toActivitySafe
import com.vk.core.util.Screen
import com.vk.core.util.VkLinkUtils
import com.vk.superapp.browser.ui.VkBrowserActivity
import com.vk.superapp.utils.styledSak
import info.dombezzabot.client.R

class DefaultSuperappLinksBridge : SuperappLinksBridge {

    fun openLink(context: Context?, url: String) {
        // ignore
    }

    fun openUri(context: Context, uri: Uri) {
        openInBrowser(context, uri, useCustomTabs = true)
    }

    fun openTermsUri(context: Context, uri: Uri) {
        // A null host gives null, which is not true, so URIs without a host take the
        // external-browser branch.
        if (uri.host?.let { VkLinkUtils.vkDomainRegex.matches(it) } == true) {
            val link = uri.toString()
            VkBrowserActivity.startWithVkUi(context, link)
        } else {
            openInBrowser(context, uri, useCustomTabs = false)
        }
    }

    companion object {

        /**
         * Опенит ссылку в браузере
         */
        @SuppressLint("QueryPermissionsNeeded")
        @JvmStatic
        fun openInBrowser(context: Context, uri: Uri, useCustomTabs: Boolean) {
            // The styled context is only used to resolve theme attributes and animations;
            // drawables and startActivity use the caller's context.
            val uiContext = context.styledSak()
            // Prefer a white-listed browser, otherwise take the first one found
            val browserDescriptor: BrowserDescriptor? = try {
                val allBrowsers = BrowserSelector.getAllBrowsers(context)
                allBrowsers.firstOrNull { browser ->
                    WhiteListedBrowserHelper.WHITE_LIST.any { it.matches(browser) }
                } ?: allBrowsers.firstOrNull()
            } catch (e: Exception) {
                // A failed browser lookup becomes null and ends in the no-browser toast.
                Log.e("BrowserSelector", "Exception in select browser", e)
                null
            }
            var success = false
            if (browserDescriptor != null) {
                success = true
                val intent: Intent
                var icon: Bitmap? = null
                // Custom Tabs need both the caller's request and support from the chosen browser;
                // otherwise a plain view intent is used.
                if (useCustomTabs && browserDescriptor.useCustomTab) {
                    val headerTint = resolveInt(R.attr.vk_header_tint, uiContext)
                    AppCompatResources.getDrawable(context, R.drawable.vk_icon_arrow_left_outline_28)?.also { drawable ->
                        if (headerTint != Color.TRANSPARENT) {
                            // Mutating first keeps the tint from reaching other users of the same
                            // drawable's shared state.
                            drawable.mutate()
                            drawable.colorFilter = PorterDuffColorFilter(headerTint, PorterDuff.Mode.SRC_IN)
                        }
                        // Drawables with no intrinsic size are skipped, so icon stays null and the
                        // browser's default close button is kept.
                        if (drawable.intrinsicHeight > 0 && drawable.intrinsicWidth > 0) {
                            // The icon is rendered into a square bitmap 24 dp on each side.
                            val size = Screen.dp(24f)
                            icon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                            val canvas = Canvas(checkNotNull(icon))
                            // The bounds are restored after drawing, even on failure, so the
                            // drawable keeps its original layout.
                            val restoreBounds = drawable.copyBounds()
                            try {
                                drawable.setBounds(0, 0, canvas.width, canvas.height)
                                drawable.draw(canvas)
                            } finally {
                                drawable.bounds = restoreBounds
                            }
                        }
                    }
                    val customIntentBuilder = CustomTabsIntent.Builder()
                        .setShowTitle(true)
                        .setToolbarColor(resolveInt(R.attr.vk_header_background, uiContext))
                        .setStartAnimations(uiContext, android.R.anim.fade_in, android.R.anim.fade_out)
                        .addDefaultShareMenuItem()
                        .enableUrlBarHiding()
                    // icon is a var captured by the lambda, so it cannot be smart-cast and must be
                    // checked explicitly.
                    if (icon != null) customIntentBuilder.setCloseButtonIcon(checkNotNull(icon))
                    intent = customIntentBuilder.build().intent
                } else {
                    intent = Intent(Intent.ACTION_VIEW)
                }
                intent.data = uri
                // Setting the package sends the intent to the selected browser instead of showing
                // a chooser.
                intent.setPackage(browserDescriptor.packageName)
                // A context that does not resolve to an activity cannot start one without a new
                // task.
                if (context.toActivitySafe() == null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // Any throwable from startActivity counts as failure and leads to the toast below.
                success = try {
                    context.startActivity(intent)
                    true
                } catch (ignored: Throwable) {
                    false
                }
            }
            if (!success) Toast.makeText(context, R.string.vk_error_no_browser, Toast.LENGTH_SHORT).show()
        }
    }
}
