/*
 * Declares the contract between the mini-app browser screen and its presenter. VkUiView lists the
 * screen-side operations: permission and contact requests, flashlight, notifications, sharing,
 * subscription and order boxes, recommendations, and closing through closer. The nested Presenter
 * holds the app's state, such as id, headers, URLs, location, analytics and controllers. Presenter
 * points back to its screen through view, so each side can reach the other. The screen exposes a
 * BannerAd through bannerAd.
 */
package com.vk.superapp.browser.internal.delegates

import android.app.Activity
import com.vk.navigation.ActivityResulter
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.group.WebGroupShortInfo
import com.vk.superapp.api.dto.identity.WebIdentityCardData
import com.vk.superapp.bridges.dto.WebStoryBoxData
import com.vk.superapp.browser.internal.bridges.js.features.RequestScopesCallback
import com.vk.superapp.browser.internal.bridges.js.features.JsDeviceDelegate
import com.vk.superapp.browser.internal.bridges.js.features.JsShowOrderBoxDelegate
import com.vk.superapp.browser.internal.bridges.js.features.JsVkPayDelegate
import com.vk.superapp.browser.internal.commands.controller.VkUiCommandsController
import com.vk.superapp.browser.internal.data.UrlFragment
import com.vk.superapp.browser.internal.delegates.data.VkUiCloseData
import com.vk.superapp.browser.internal.utils.analytics.VkAppsAnalytics
import com.vk.superapp.browser.internal.utils.statusbar.StatusNavBarController
import com.vk.superapp.navigation.VkBridgeAnalytics
import com.vk.superapp.navigation.VkBrowserAnalytics
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.ArrayList
import org.json.JSONObject

internal interface VkUiView {

    fun activity(): Activity

    fun setSwipeToCloseEnabled()

    /**
     * Takes a VkUiCloseData, so it receives one of the Auth, Status or Logout variants.
     */
    val closer: (VkUiCloseData) -> Unit

    val sourceUrl: String

    fun finishApp()

    fun updateAppInfo()

    /**
     * dialogId is nullable, matching Presenter.dialogId; callback may be null when no caller waits
     * for the scope result.
     */
    fun requestPermissions(permissions: List<String>, dialogId: Long?, app: WebApiApplication, callback: RequestScopesCallback?)

    fun requestContacts(fields: ArrayList<String>, identityCard: WebIdentityCardData, app: WebApiApplication)

    fun getFriends(withPhotos: Boolean, onlineOnly: Boolean)

    /**
     * Shared RxJava container; disposing it disposes every subscription added to it at once.
     */
    val disposables: CompositeDisposable

    fun share(eventData: String)

    fun addToCommunity()

    fun saveFragment(fragmentId: String)

    fun getFlashlightInfo()

    fun enableFlashlight(enable: Boolean, action: JsDeviceDelegate.NoPermissionsFailureAction?)

    fun showActionMenu(titles: List<String>)

    fun openQr(title: String, description: String, buttonTitle: String)

    /**
     * Registration takes the VK Pay add-card callback type, while removal below takes the broader
     * ActivityResulter type.
     */
    fun registerActivityResulter(callback: JsVkPayDelegate.AddCardResultCallback)

    fun unregisterActivityResulter(callback: ActivityResulter)

    fun sendPayload(appId: Long, requestId: Long, payload: String)

    fun showNotificationsPopup(enableAllowButton: Boolean)

    /**
     * Returns nothing, unlike the Boolean property of the same name on Presenter, so any outcome
     * must come from the implementation's side effects.
     */
    fun isMasksAppAndIsSupported()

    fun requestNotifications()

    fun denyNotifications()

    /**
     * The only check of this group that returns its answer directly; the personal discount check
     * below returns Unit.
     */
    fun isRecommendationHintWouldBeShown(): Boolean

    fun isPersonalDiscountWouldBeShown()

    fun showRecommendationDialog()

    fun showNoAppInitErrorScreen()

    fun showCreateSubscriptionBox(app: WebApiApplication, subscriptionUrl: String)

    fun showCancelSubscriptionBox(app: WebApiApplication, subscriptionId: Int)

    fun showResumeSubscriptionBox(app: WebApiApplication, subscriptionId: Int)

    fun showOrderBox(app: WebApiApplication, orderInfo: JsShowOrderBoxDelegate.OrderInfo)

    fun showGoodsOrderBox(app: WebApiApplication, orderInfo: JsShowOrderBoxDelegate.OrderInfo)

    /**
     * Holds per-app state and settings that the screen reads; implementations supply the values.
     */
    interface Presenter {
        val appId: Long
        val headers: Map<String, String>
        val urlToLoad: String
        val sourceUrl: String
        val dialogId: Long?
        val openAppListeners: ArrayList<VkAppsOpenAppListener>
        val canShowAppRecommendations: Boolean
        val entryPoint: Int
        val needUpdateCurrentUrl: Boolean
        val needApplyLoadingBarConfigs: Boolean
        val link: String
        // Nullable and mutable, so the controller can be set or cleared after construction and
        // readers must handle null.
        var commandsController: VkUiCommandsController?
        var statusNavBarController: StatusNavBarController?
        val location: UrlFragment
        val browserAnalytics: VkBrowserAnalytics
        val bridgeAnalytics: VkBridgeAnalytics
        val analytics: VkAppsAnalytics
        // Back-reference to the screen this presenter drives.
        val view: VkUiView
        val isHtmlGame: Boolean
        val isApp: Boolean
        val isInternal: Boolean
        val shouldAppendVkUiQueries: Boolean
        val isFavorite: Boolean
        val isMasksAppAndIsSupported: Boolean

        fun getCanShowNewNavigationInMiniApps()
        fun isInErrorState(): Boolean
        fun setIdentityCardData()
        fun onAppLoadingStarted()
        // Declares a non-null result for callers that need an app; optionalApp below may return
        // null instead, and updateApp accepts null.
        fun requireApp(): WebApiApplication
        fun optionalApp(): WebApiApplication?
        fun updateApp(app: WebApiApplication?)
        // May return null instead of a String, so callers must handle that case.
        fun processParamsFromJson(json: JSONObject): String?
        fun updateLocation(url: String?)
        fun setRedirect(isRedirect: Boolean)
        fun setInErrorState()
        fun setInDebugMode()
    }

    /**
     * Minimal banner-ad handle: whether a banner is showing now, and a way to hide it.
     */
    interface BannerAd {
        val isCurrentBannerAdShowing: Boolean
        fun hideBannerAdView()
    }

    val bannerAd: BannerAd

    fun tryHandleStoryBox(data: WebStoryBoxData)

    fun silentModeMiniappClosed()

    fun articleEditorMiniappClosed()

    fun showAddToHomeScreenDialog()

    fun addToFavorites()
    fun injectSurveyJs(script: String)

    fun showPrivateGroupConfirmDialog(group: WebGroupShortInfo, callback: (Boolean) -> Unit)

    fun showOnboardingModalActionSheet(arguments: Any)

    /**
     * With only appId and recommended given, both callbacks are null and showCloseAnimation and
     * fromHint are true.
     */
    fun sendRecommendation(appId: Long, recommended: Boolean, onSuccess: (() -> Unit)? = null, onError: ((Throwable) -> Unit)? = null, showCloseAnimation: Boolean = true, fromHint: Boolean = true)
}
