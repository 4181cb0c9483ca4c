/*
 * Decides what happens once the app data is loaded. If VK Connect is enabled for the app and the
 * view has a VK Connect helper, it shows the launch screen and logs an analytics event. Otherwise
 * it loads the app URL straight away.
 */
package com.vk.superapp.browser.ui

import android.graphics.Color

import com.vk.core.extensions.setVisible
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.browser.internal.utils.WebAppsUiLoaderUtils

class AppLoadedHandler(private val browserView: VkBrowserView) : (WebApiApplication) -> Unit {
    override fun invoke(app: WebApiApplication) {
        val vkConnectHelper = browserView.vkConnectHelper
        if (app.vkConnectEnabled && vkConnectHelper != null) {
            // Only when the loaded app defines no background colour does the loading view fall
            // back to black.
            if (WebAppsUiLoaderUtils.getBackgroundColor(browserView.appLoader.requireApp()) == null) {
                VkThemeHelperBase.typedValue.also {
                    browserView.loadingView?.setBackgroundColor(Color.BLACK)
                }
            }

            // On this path the URL is not loaded here.
            vkConnectHelper.launchScreen.setVisible()
            vkConnectHelper.analyticsProvider.analytics?.trackEvent("mini_app_vk_connect_launch_screen_enter")
        } else {
            browserView.loadUrl(false)
        }
    }
}
