/*
 * Syncs the mini app menu and the in-page eruda debug console with freshly loaded app data. Each
 * call copies five flags from the app onto the browser menu. It then injects the eruda script or
 * destroys the console, depending on whether eruda is enabled for the view. Both scripts check the
 * `eruda_id` element first, so repeated calls neither add a second script nor call destroy when no
 * console exists.
 */
package com.vk.superapp.browser.ui

import bridges.SuperappBridgesWeb

import com.vk.api.sdk.VKHost
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.bridges.DefaultSuperappUiDesignBridge

/**
 * Used as a callback that receives the updated application object; it reads and changes only state
 * held by `browserView`.
 */
class AppInfoUpdateHandler(private val browserView: VkBrowserView) : (WebApiApplication) -> Unit {
    override fun invoke(app: WebApiApplication) {
        browserView.menuView.apply {
            setFavorite(app.isFavorite)
            setAddedToProfile(app.isAddedToProfile)
            setBadgesAllowed(app.badgesAllowed)
            setRecommended(app.isRecommended)
            setInFave(app.isInFave)
        }
        if (browserView.isErudaEnabled()) {
            // Kotlin interpolates this boolean into the script text as a JavaScript literal, so
            // `eruda.init` runs only when the app params enable eruda; if not, the script still
            // loads but is left uninitialised.
            val isDebugHeadersEnabled = browserView.browser.state.appParams.erudaEnabled
            browserView.browser.runJS(
                """
                        if (!document.getElementById('eruda_id')) {
                            var script = document.createElement('script');
                            script.src = 'https://${VKHost.mutableHost}/js/api/eruda.js';
                            script.type = 'text/javascript';
                            script.id = 'eruda_id';
                            script.defer = true;
                            script.onload = function() {
                                if ($isDebugHeadersEnabled) {
                                    eruda.init({
                                        defaults: {
                                            theme: '${if ((SuperappBridgesWeb.getSuperappUi() as DefaultSuperappUiDesignBridge).isDefaultFlag) "Dark" else "Light"}'
                                        }
                                    });
                                }
                            };
                            document.getElementsByTagName('body')[0].appendChild(script);
                        }
                    """.trimIndent()
            )
        } else {
            // Only removes the console when a previous call injected the script with id
            // `eruda_id`.
            browserView.browser.runJS(
                """
                    if (document.getElementById('eruda_id')) {
                        eruda.destroy();
                    }
                """.trimIndent()
            )
        }
        // Runs after the script step on every update, whichever branch was taken.
        if (browserView.shouldShowConsoleButton) browserView.showConsoleButtonOnLoadingScreenIfPossible()
    }
}
