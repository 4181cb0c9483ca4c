/*
 * Supplies pieces of the auth screen UI. A static helper loads the composite VK ID logo and tints
 * its background, logo and text layers with colors resolved from the theme. The open members are
 * hooks whose defaults return no toolbar picture, leave the landing logo unchanged and create no
 * phone selector manager.
 */
package com.vk.auth

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment

import com.vk.auth.main.VkPhoneSelectorManager
import com.vk.palette.VkThemeHelperBase

import info.dombezzabot.client.R

open class DefaultAuthUiManager {

    companion object {
        @JvmStatic
        fun createToolbarPicture(context: Context): LayerDrawable? {
            // If the resource isn't a LayerDrawable the as? cast yields null, so no layer is
            // tinted and null is returned.
            val logo = AppCompatResources.getDrawable(context, R.drawable.vk_ic_logo_vkid_composite) as? LayerDrawable

            // Any layer ID absent from the drawable is skipped without error.
            logo?.findDrawableByLayerId(R.id.background)?.let {
                DrawableCompat.setTint(
                    it,
                    VkThemeHelperBase.resolveColor(R.attr.vk_connect_icon_background_color, context)
                )
            }
            logo?.findDrawableByLayerId(R.id.logo)?.let {
                DrawableCompat.setTint(
                    it,
                    VkThemeHelperBase.resolveColor(R.attr.vk_connect_icon_color, context)
                )
            }
            logo?.findDrawableByLayerId(R.id.text)?.let {
                DrawableCompat.setTint(
                    it,
                    VkThemeHelperBase.resolveColor(R.attr.vk_connect_icon_text_color, context)
                )
            }

            return logo
        }
    }

    open fun getToolbarPicture(context: Context): Drawable? = null

    open fun updateLandingLogo(view: ImageView) {
        //do nothing by default
    }

    /**
     * Creates a [VkPhoneSelectorManager] for the given fragment.
     * Returns null by default.
     */
    open fun createPhoneSelectorManager(fragment: Fragment): VkPhoneSelectorManager? = null
}
