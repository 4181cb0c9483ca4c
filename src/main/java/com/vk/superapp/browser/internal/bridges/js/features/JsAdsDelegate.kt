/*
 * Owns the advertisement controller behind the JS bridge's ad methods, and holds the presenter
 * that supplies the app id and the banner view. The small callables in this package read its
 * bridge, presenter and controller when they run. The controller is built once, at construction,
 * and is null if building it throws, so each use checks for null. release() clears the presenter
 * and releases the controller; after that, calls that need the presenter fail or do nothing.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.content.Context

import com.vk.core.extensions.getBoolean
import com.vk.superapp.advertisement.AdvertisementControllerImpl
import com.vk.superapp.api.dto.ad.AdvertisementType
import com.vk.superapp.api.dto.app.WebAdConfig
import com.vk.superapp.bridges.SuperappAdBridgeStub
import com.vk.superapp.bridges.advertisement.AdvertisementController
import com.vk.superapp.bridges.dto.AdUserData
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.browser.internal.delegates.presenters.VkUiPresenter
import com.vk.superapp.core.errors.VkAppsErrors
import superapp.SuperappBridgeRegistry

import org.json.JSONObject

internal class JsAdsDelegate(internal val bridge: JsVkBrowserCoreBridge, presenter: VkUiPresenter?) {

    /**
     * Mutable so that release() can drop it; other classes read it at call time, so they see the
     * cleared value.
     */
    internal var presenter: VkUiView.Presenter? = presenter

    internal val advertisementController = createAdvertisementController()

    private val isBannerAdDisabled by lazy { false }

    private var isFirstBannerAdRequest = true

    fun release() {
        presenter = null
        advertisementController?.release()
        // Only reads the waterfall of the ad bridge; nothing is reset on it here
        (SuperappBridgeRegistry.superappAdBridge as SuperappAdBridgeStub).waterfall
    }

    fun pauseBannerAd() {
        advertisementController?.pauseBannerAd()
    }

    fun resumeBannerAd(context: Context?) {
        advertisementController?.resumeBannerAd(context)
    }

    fun setAdvertisementData(adData: AdUserData?, initialLoadingAdFormats: List<AdvertisementType>?, adConfig: WebAdConfig?) {
        advertisementController?.setData(adData, adConfig)
        // With no context nothing is preloaded, but the data above has already been set.
        val context = bridge.context ?: return
        advertisementController?.loadFacebookToken(context) {
            // Preloading is skipped if release() cleared the presenter before this callback runs.
            val appId = presenter?.appId ?: return@loadFacebookToken
            initialLoadingAdFormats?.forEach { advertisementController.preload() }
        }
    }

    fun delegateVKWebAppCheckNativeAds(data: String?) {
        val method = JsApiMethodType.CHECK_NATIVE_ADS
        // The bridge decides whether the call goes on; when it returns false, this method sends
        // nothing.
        if (!bridge.onJsApiCalled(method, data)) return
        // Any exception thrown in this block, such as a JSON parse error, ends as an
        // INVALID_PARAMS failure.
        runCatching {
            val json = JSONObject(data)
            if (!json.has("ad_format")) {
                bridge.sendEventFailed(method, VkAppsErrors.Client.MISSING_PARAMS)
                return@runCatching
            }

            val adFormat = AdvertisementType.parse(json.getString("ad_format"))
            val checkUserAge = json.getBoolean()

            val context = bridge.context
            val presenter = presenter
            if (context == null || presenter == null || advertisementController == null) {
                bridge.sendEventFailed(method, VkAppsErrors.Client.UNKNOWN_ERROR)
                return@runCatching
            }

            advertisementController.hasPreloadAd(context, presenter.appId, adFormat, checkUserAge)
        }.onFailure {
            bridge.sendEventFailed(JsApiMethodType.CHECK_NATIVE_ADS, VkAppsErrors.Client.INVALID_PARAMS)
        }
    }

    // Only obtains the analytics instance; no event is logged here
    internal fun trackBannerAd() {
        advertisementController?.analytics
    }

    /**
     * Starts from the controller's basic banner info and sets result on it. An explicit result
     * wins; otherwise checkVisibility stores whether the banner view is showing, which is false
     * when the presenter, view or banner is missing. With neither, no result is added. Example:
     * with result null, checkVisibility true and no view, the output has result false. With no
     * controller or no info, an empty object is returned.
     */
    fun getBannerAdResultData(result: Boolean?, checkVisibility: Boolean): JSONObject {
        return advertisementController?.basicBannerAdInfo?.apply {
            when {
                result != null -> put("result", result)
                checkVisibility -> put("result", presenter?.view?.bannerAd?.isCurrentBannerAdShowing == true)
            }
        } ?: JSONObject()
    }

    /**
     * Any exception from construction is swallowed, which leaves the controller null for the whole
     * life of the delegate; both callbacks are empty objects.
     */
    private fun createAdvertisementController(): AdvertisementControllerImpl? {
        return kotlin.runCatching {
            AdvertisementControllerImpl(
                object : AdvertisementController.OnAdvertisementResultCallback {},
                object : AdvertisementController.OnBannerAdvertisementResultCallback {}
            )
        }.getOrNull()
    }
}
