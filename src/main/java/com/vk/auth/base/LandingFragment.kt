/*
 * Base for landing auth screens: the toolbar navigation tint comes from the theme's landing
 * primary button colour. After the view is created, the logo view is passed to
 * authUiManager.updateLandingLogo, which is skipped if the layout has no such view.
 */
package com.vk.auth.base

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.vk.palette.VkThemeHelperBase
import info.dombezzabot.client.R

abstract class LandingFragment<P : AuthPresenter<*>> : BaseAuthFragment<P>() {
    private var logoView: ImageView? = null

    override fun getToolbarNavigationTint(): Int =
        VkThemeHelperBase.resolveColor(R.attr.vk_landing_primary_button_background, requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logoView = view.findViewById(R.id.logo)
        logoView?.let(authUiManager::updateLandingLogo)
    }
}
