/*
 * Reacts to a flag telling whether the open app was deleted, and does nothing on false. On true it
 * queues a cache clear for cleanup, shows a toast whose text depends on whether the app is an HTML
 * game, and turns off an active game.
 */
package com.vk.superapp.browser.ui

import android.os.Handler
import com.vk.superapp.browser.ui.router.StackSuperrappUiRouter
import info.dombezzabot.client.R
import superapp.SuperappBridgeRegistry

class GameDeletedToastHandler(private val browserView: VkBrowserView) : Function1<Boolean, Unit> {
    override fun invoke(isDeleted: Boolean) {
        if (isDeleted) {
            browserView.cleanupCallbacks.add {
                browserView.browser.clearCache(true)
            }
            val toastText = browserView.context.getString(
                if (browserView.presenter.isHtmlGame()) R.string.vk_apps_games_deleted_game else R.string.vk_apps_app_uninstalled
            )
            (SuperappBridgeRegistry.getSuperappUiRouter() as StackSuperrappUiRouter).showToast(toastText)
            if (browserView.presenter.isHtmlGame()) {
                browserView.setGameActive(false)
            }
            // Handler() binds to the calling thread's looper, so close runs there 50 ms later,
            // after the toast call has returned.
            Handler().postDelayed(browserView::close, 50)
        }
    }
}
