/*
 * Auth UI manager that hides the landing logo and creates the Google phone selector only when
 * googlePhoneSelector is true.
 */
package com.vk.auth.main

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.vk.auth.DefaultAuthUiManager
import com.vk.core.extensions.setGone

class VkClientAuthUiManager(val uiInfo: VkClientUiInfo,
                            val googlePhoneSelector: Boolean) : DefaultAuthUiManager() {

    /**
     * Returning null means no phone selector manager is created for this fragment.
     */
    override fun createPhoneSelectorManager(fragment: Fragment): VkPhoneSelectorManager? {
        return if(googlePhoneSelector)
            VkGooglePhoneSelectorManager(fragment) else null
    }

    override fun updateLandingLogo(landingLogo: ImageView) {
        landingLogo.setGone()
    }

    override fun getToolbarPicture(context: Context): Drawable? = super.getToolbarPicture(context)

}
