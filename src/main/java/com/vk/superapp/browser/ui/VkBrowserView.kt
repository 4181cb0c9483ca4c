package com.vk.superapp.browser.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.vk.superapp.api.dto.app.GameSubscription
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebOrderInfo
import com.vk.superapp.api.dto.app.WebSubscriptionInfo
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.features.JsShowOrderBoxDelegate
import com.vk.superapp.browser.internal.browser.VkBrowser
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.browser.internal.utils.analytics.VkAppsAnalytics
import com.vk.superapp.core.ui.VkDialogInterface
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.json.JSONObject

/**
 * The screen that hosts a mini app: the web page, its loading and error views, the top menu and
 * the boxes (orders, subscriptions, invites) the app asks for. The state the helper callbacks read
 * and write lives here; showing things is left to the implementation.
 */
abstract class VkBrowserView {

    abstract val context: Context

    /**
     * The mini app state. appHolder and appLoader are the same presenter, named after what the
     * callers use it for.
     */
    internal abstract val presenter: VkUiView.Presenter
    internal val appHolder: VkUiView.Presenter get() = presenter
    internal val appLoader: VkUiView.Presenter get() = presenter

    abstract val browser: VkBrowser

    /**
     * Where the box callbacks log to: the analytics of the mini app the screen shows.
     */
    val analyticsSource: AnalyticsSource = AnalyticsSource { presenter.analytics }

    /**
     * Subscriptions that live as long as the screen; disposed with it.
     */
    val disposables = CompositeDisposable()

    /**
     * Work to run when the screen is torn down, in the order added.
     */
    val cleanupCallbacks: MutableList<() -> Unit> = ArrayList()

    open val rootView: View? = null
    open val anchorView: View? = null
    open val hostView: View? = null
    open val contentView: View? = null
    open val loadingView: ViewGroup? = null
    open val overlayView: View? = null
    open val mainLayout: View? = null

    var isLoading = false
    var hasPendingRequest = false
    var hintsShown = false
    var topMenuHintShown = false
    var consoleButtonEnabled = false

    /**
     * Goods order ids whose result dialog was already shown, and the final result per order id:
     * true once the order reached an end state.
     */
    val shownDialogs: MutableMap<Int, Boolean> = HashMap()
    val goodsOrderResults: MutableMap<Int, Boolean> = HashMap()
    var goodsOrderId: Int = 0
    var pendingOrderId: Int? = null

    /**
     * Set when the user turned a subscription box down, so it can be reported again later.
     */
    var subscriptionDenied = false
    var subscriptionInfo: WebSubscriptionInfo? = null
    var subscriptionType: JsApiMethodType? = null

    abstract val callback: OnWebCallback

    /** The top menu, which shows whether the app is in favourites and on the profile. */
    abstract val favoriteController: com.vk.superapp.browser.ui.menu.VkBrowserMenu

    abstract fun activity(): Activity?

    /**
     * The standard success payload of the boxes: {"success": true}.
     */
    fun getSuccessResult(): JSONObject = JSONObject().put("success", true)

    abstract fun loadUrl(isBackTransition: Boolean)
    abstract fun onCloseApp()
    abstract fun onEnterPipMode()
    abstract fun onMenuUninstall()
    abstract fun doAddToFavorites()
    abstract fun allowNotifications()
    abstract fun denyNotifications()
    abstract fun setGameActive(active: Boolean)
    abstract fun updateStatusNavBar(color: Int)
    abstract fun showConsoleButtonOnLoadingScreenIfPossible()
    abstract fun showMenuPopup(overlayPopupView: View?)
    abstract fun sendRecommendation(appId: Long, recommended: Boolean)

    /**
     * Each hint returns the shown hint, or null when it was not shown.
     */
    abstract fun showBadgesIntroHint(activity: Activity, anchor: Rect): Any?
    abstract fun showThirdPartyButtonsHint(activity: Activity, anchor: Rect): Any?
    abstract fun showRecommendationsHint(activity: Activity, anchor: Rect): Any?

    abstract fun showInviteBox(app: WebApiApplication, text: String?)
    abstract fun showNewOrderBox(dialog: VkDialogInterface, app: WebApiApplication, orderInfo: JsShowOrderBoxDelegate.OrderInfo)
    abstract fun showGoodOrderStatus(dialog: VkDialogInterface, orderId: Int)
    abstract fun sendOrderResult(orderId: Int, appId: Long, status: Int, confirmHash: String)
    abstract fun showSubscriptionBox(type: JsApiMethodType, app: WebApiApplication, info: WebSubscriptionInfo): Any?
    abstract fun showCancelSubscriptionConfirmation(subscription: GameSubscription, result: BehaviorSubject<Unit>)

    /**
     * Maps a goods order reply to the order info the boxes show.
     */
    fun interface OrderInfoMapper : (com.vk.api.generated.goodsOrders.dto.GoodsOrdersOrderItemDto) -> WebOrderInfo

    /**
     * Cancelling the loading dialog of an order forgets the order's shown dialog.
     */
    class CancelListener(private val view: VkBrowserView, private val orderId: Int) : DialogInterface.OnCancelListener {
        override fun onCancel(dialog: DialogInterface?) {
            view.shownDialogs.remove(orderId)
        }
    }

    interface OnFullScreenVideoCallback

    fun interface AnalyticsSource {
        fun getAnalytics(): VkAppsAnalytics?
    }

    /**
     * Told how loading the page went.
     */
    interface OnWebCallback {
        fun onWebLoaded()
        fun onWebLoadingError(error: Throwable)
    }

    interface OnWebPermissionRequestCallback {
        fun onWebPermissionRequest(permissions: List<String>)
    }
}
