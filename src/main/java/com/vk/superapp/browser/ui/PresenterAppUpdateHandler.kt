/*
 * Applies a refreshed WebApiApplication: it hands the app to the presenter, resets the location
 * from the fragment of urlToLoad, logs the update, and finally passes the app to the optional
 * callback.
 */
package com.vk.superapp.browser.ui

import android.net.Uri
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.core.utils.WebLogger

class PresenterAppUpdateHandler(
    private val view: VkBrowserView,
    private val callback: ((WebApiApplication) -> Unit)?,
) : (WebApiApplication) -> Unit {
    override fun invoke(newApp: WebApiApplication) {
        view.presenter.updateApp(newApp)
        // For a URL without '#', Uri.parse yields a null fragment, and that null is passed on
        // unchanged.
        view.presenter.updateLocation(Uri.parse(view.presenter.urlToLoad).fragment)
        WebLogger.i("app info updated")
        callback?.invoke(newApp)
    }
}
