package com.vk.superapp.browser.internal.ui.menu.action

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import androidx.recyclerview.widget.DiffUtil
import superapp.sakczzw
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.core.util.LangUtils
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.app.ActionMenuApps
import com.vk.superapp.bridges.DefaultSuperappUiDesignBridge
import com.vk.superapp.bridges.SuperappAnalyticsBridge
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.browser.internal.ui.menu.action.HorizontalAction.*
import com.vk.superapp.browser.internal.ui.menu.action.OtherAction.*
import com.vk.superapp.browser.internal.utils.share.SharingController
import com.vk.superapp.browser.ui.VkBrowserActivity
import com.vk.superapp.browser.ui.VkBrowserFragment
import com.vk.superapp.browser.ui.VkBrowserView
import com.vk.superapp.browser.ui.`VkBrowserView$sakdfxr`
import com.vk.superapp.browser.ui.`VkBrowserView$sakdfxs`
import com.vk.superapp.browser.ui.`VkBrowserView$sakdfxt`
import com.vk.superapp.browser.ui.`VkBrowserView$sakdfzf`
import com.vk.superapp.browser.ui.`VkBrowserView$sakdfzi`
import com.vk.superapp.browser.ui.`VkBrowserView$sakdfzj`
import com.vk.superapp.browser.ui.`VkBrowserView$sakdfzk`
import com.vk.superapp.browser.ui.`VkBrowserView$sakdfzl`
import com.vk.superapp.browser.ui.`VkBrowserView$sakdgag`
import com.vk.superapp.browser.ui.`VkBrowserView$sakdgah`
import com.vk.superapp.browser.ui.menu.OnVkBrowserMenuCallback
import com.vk.superapp.browser.ui.router.BaseBrowserSuperrappUiRouter
import com.vk.superapp.core.extensions.closePath
import info.dombezzabot.client.R
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlin.text.trimIndent

/**
 * Builds the items of the browser action menu and handles clicks on them.
 */
internal class ActionMenuPresenter(
    private val delegate: VkUiView.Presenter,
    private val callback: OnVkBrowserMenuCallback,
    private val isCompact: Boolean,
    isDebugModeOn: Boolean,
) : MenuClickListener {

    val application get() = delegate.requireApp()

    val canShowAppRecommendations: Boolean get() = delegate.canShowAppRecommendations

    private val disposables = CompositeDisposable()

    var menuView: ActionMenuView? = null

    private var isDebugModeOn = isDebugModeOn
    private var isFavorite = application.sakdaan
    private var isAddedToProfile = application.sakdabl
    private val badgesEnabled: Boolean? = application.sakdabm
    private var isNotificationsAllowed = false
    private var isRecommendationAllowed: Boolean? = application.sakdabn
    private var isFaveEnabled: Boolean? = application.sakdabr
    private var recommendationsToggled = false
    private var recommendationsLoaded = false
    private var recommendationsTitle: String? = null
    private var recommendationsReady = false
    private var recommendations: List<RecommendationItem>? = List(10) { RecommendationItem.Loading }
    private var filters: List<ActionMenuFilter> = emptyList()
    private val debugModeToggle = Toggle(::isDebugModeOn, HIDE_DEBUG_MODE, SHOW_DEBUG_MODE)
    private val favoriteToggle = Toggle(::isFavorite, REMOVE_FROM_FAVORITES, ADD_TO_FAVORITES)
    private val catalogToggle = Toggle(application::isHtmlGame, ALL_GAMES, ALL_SERVICES)
    private val notificationsToggle = Toggle(::isNotificationsAllowed, DISALLOW_NOTIFICATIONS, ALLOW_NOTIFICATIONS)
    private val deleteToggle = Toggle(application::isHtmlGame, DELETE_GAME, DELETE_MINI_APP)
    private val profileToggle = Toggle(::isAddedToProfile, REMOVE_FROM_PROFILE, ADD_TO_PROFILE)
    private val badgesToggle = Toggle({ badgesEnabled ?: false }, DISALLOW_BADGES, ALLOW_BADGES)
    private val recommendationToggle = Toggle({ isRecommendationAllowed ?: false }, REMOVE_FROM_RECOMMENDATION, ADD_TO_RECOMMENDATION)
    private val faveToggle = Toggle({ isFaveEnabled ?: false }, FAVE_REMOVE, FAVE_ADD)

    private val itemsFactory: ActionMenuItemsFactory = if (delegate.canShowAppRecommendations) {
        NewActionMenuItemFactory()
    } else {
        OldActionMenuItemFactory()
    }

    private fun rebuildItems() {
        val menu = menuView ?: return
        // The catalog toggle is offered only when the catalog screen is part of the app
        val catalogAvailable = try {
            Class.forName("com.vk.superapp.apps.SuperappCatalogActivity")
            true
        } catch (e: ClassNotFoundException) {
            false
        }
        val baseItems = itemsFactory.createItems(
            ActionMenuConfig(
                delegate.requireApp(),
                recommendationsLoaded,
                recommendationsToggled,
                recommendationsToggled,
                recommendationsToggled,
                isCompact,
                recommendations,
                recommendationsTitle,
                debugModeToggle,
                favoriteToggle,
                if (catalogAvailable) catalogToggle else null,
                notificationsToggle,
                deleteToggle,
                profileToggle,
                badgesToggle,
                recommendationToggle,
                faveToggle,
                null,
            )
        )

        val items = baseItems
            .map { action ->
                val filter = filters.firstOrNull { it.canBeAppliedTo(action) }
                if (filter != null) filter.apply(action) else action
            }
            .filterNotNull()

        if (delegate.requireApp().sakdabk || badgesEnabled != null) {
            recommendationsToggled = !recommendationsToggled && recommendationsLoaded
        }

        val outer = (menu as VkBrowserActionMenu.sakdfxq).`this$0`
        val adapter = outer.sakdfyi
        val result = DiffUtil.calculateDiff(ActionMenuDiffUtil(adapter.sakdfxu, items))
        adapter.sakdfxu = items
        result.dispatchUpdatesTo(adapter)
    }

    override fun onBaseActionClicked(horizontalAction: HorizontalAction) {
        val container = callback as VkBrowserView
        when (horizontalAction) {
            ADD_TO_FAVORITES -> {
                trackClick(SuperappAnalyticsBridge.ActionMenuClick.ADD_TO_FAVORITES)
                container.doAddToFavorites()
                isFavorite = true
                rebuildItems()
            }
            REMOVE_FROM_FAVORITES -> {
                container.sakdfxq(true)
                isFavorite = false
                rebuildItems()
            }
            PIN_TO_MAIN -> {
                container.sakdfyy?.`addToHomeScreen$enumunboxing$`(2)
            }
            SHARE -> {
                trackClick(SuperappAnalyticsBridge.ActionMenuClick.SHARE)
                val url = delegate.link
                val viewPresenter = container.sakdfxt

                if (viewPresenter.isApp()) {
                    (container.sakdfxy_2.value as SharingController).shareVkApp(viewPresenter.requireApp(), url, true)
                } else {
                    viewPresenter.optionalApp()
                    val sharingController = container.sakdfxy_2.value as SharingController
                    sharingController.sakdfxv = true
                    sakczzw.getSuperappUiRouter()
                }
            }
            ALL_GAMES -> {
                val context = container.sakdfxq_2
                sakczzw.getSuperappUiRouter().openGames(context)
                container.sakdfyw.dismiss()
            }
            ALL_SERVICES -> {
                val context = container.sakdfxq_2
                sakczzw.getSuperappUiRouter().openVkApps(context)
                container.sakdfyw.dismiss()
            }
            REMOVE_FROM_RECOMMENDATION -> {
                trackClick(SuperappAnalyticsBridge.ActionMenuClick.REMOVE_FROM_RECOMMENDATIONS)
                container.sendRecommendation(delegate.appId, false)
            }
            ADD_TO_RECOMMENDATION -> {
                trackClick(SuperappAnalyticsBridge.ActionMenuClick.ADD_TO_RECOMMENDATIONS)
                ModalBottomSheet.Builder(container.sakdfxq_2)
                    .setIcon(R.drawable.vk_icon_thumbs_up_outline_56, R.attr.vk_accent)
                    .setTitle(R.string.vk_apps_recommendation_confirm_dialog_title)
                    .setSubtitle(R.string.vk_apps_recommendation_confirm_dialog_subtitle)
                    .setPositiveButton(R.string.vk_recommend, `VkBrowserView$sakdgag`(container))
                    .setNegativeButton(R.string.vk_apps_cancel, `VkBrowserView$sakdgah`.sakdfxq)
                    .verticalButtons()
                    .show(null)
            }
            else -> Unit
        }
    }

    override fun onOtherActionClicked(otherAction: OtherAction) {
        val container = callback as VkBrowserView
        when (otherAction) {
            COPY_LINK -> {
                trackClick(SuperappAnalyticsBridge.ActionMenuClick.COPY)

                val url = delegate.link
                val context = container.sakdfxq_2
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(url, url))

                sakczzw.getSuperappUiRouter().showToast(context.getString(R.string.copy_toast_msg))

                container.sakdfyw.dismiss()
            }
            ALLOW_NOTIFICATIONS -> {
                trackClick(SuperappAnalyticsBridge.ActionMenuClick.ENABLE_NOTIFICATIONS)
                container.allowNotifications()
                isNotificationsAllowed = true
                rebuildItems()
            }
            DISALLOW_NOTIFICATIONS -> {
                trackClick(SuperappAnalyticsBridge.ActionMenuClick.DISABLE_NOTIFICATIONS)
                container.denyNotifications()
                isNotificationsAllowed = false
                rebuildItems()
            }
            REPORT -> {
                val router = sakczzw.getSuperappUiRouter()
                val appId = container.sakdfxt.appId
                val fragment = (router as BaseBrowserSuperrappUiRouter).fragment
                val context = fragment?.context
                if (context != null) {
                    val uri = Uri.Builder()
                        .scheme("https")
                        .authority(SuperappApiCore.sakcyni_2.sakdkjf.sakdkje.invoke())
                        .appendPath("reports")
                        .closePath()
                        .appendQueryParameter("lang", LangUtils.getAppLanguage())
                        .appendQueryParameter("type", "app")
                        .appendQueryParameter("app_id", appId.toString())
                        .build()
                        .toString()
                    VkBrowserActivity.startWithVkUi(context, uri)
                }
                container.sakdfyw.dismiss()
            }
            CLEAR_CACHE -> {
                container.sakdfzg.add(`VkBrowserView$sakdfzf`(container))
                (container.sakdfxr as VkBrowserFragment.Callback).onWebSuccessResult()
                sakczzw.getSuperappUiRouter().showToast(container.sakdfxq_2.getString(R.string.vk_apps_cache_has_been_cleared))
            }
            DELETE_MINI_APP,
            DELETE_GAME -> {
                container.onMenuUninstall()
            }
            SHOW_DEBUG_MODE -> {
                trackClick(SuperappAnalyticsBridge.ActionMenuClick.SHOW_DEBUG_MENU)
                (menuView as? VkBrowserActionMenu.sakdfxq)?.`this$0`?.dismiss()
                val browser = container.sakdfxs
                browser.state.sakdfxq.sakdfxx = true
                val theme = if ((sakczzw.getSuperappUi() as DefaultSuperappUiDesignBridge).sakejmw) "Dark" else "Light"
                browser.runJS(
                    """
        if (document.getElementById('eruda_id')) {
            eruda.init({
                defaults: {
                    theme: '$theme'
                }
            });
        }
    """.trimIndent()
                )
                isDebugModeOn = true
                rebuildItems()
            }
            HIDE_DEBUG_MODE -> {
                trackClick(SuperappAnalyticsBridge.ActionMenuClick.HIDE_DEBUG_MENU)
                (menuView as? VkBrowserActionMenu.sakdfxq)?.`this$0`?.dismiss()
                val browser = container.sakdfxs
                browser.state.sakdfxq.sakdfxx = false
                browser.runJS(
                    """
                    if (document.getElementById('eruda_id')) {
                        eruda.destroy();
                    }
                """.trimIndent()
                )
                isDebugModeOn = false
                rebuildItems()
            }
            ADD_TO_PROFILE -> {
                (menuView as? VkBrowserActionMenu.sakdfxq)?.`this$0`?.dismiss()
                sakczzw.getSuperappUiRouter()
                container.sakdfxt.requireApp()
                `VkBrowserView$sakdfxt`(container)
            }
            REMOVE_FROM_PROFILE -> {
                sakczzw.getSuperappApi()
                container.sakdfxt.requireApp()
                val onSuccess = `VkBrowserView$sakdfzk`(container)
                val onError = `VkBrowserView$sakdfzl`(container)
                val disposable = Single.just(false)
                    .subscribe({ onSuccess.invoke(it) }, { onError.invoke(it) })
                container.sakdfys.add(disposable)
            }
            ADD_TO_HOME_SCREEN -> {
                trackClick(SuperappAnalyticsBridge.ActionMenuClick.ADD_TO_HOME_SCREEN)
                container.sakdfyy?.`addToHomeScreen$enumunboxing$`(2)
            }
            ALLOW_BADGES -> {
                trackClick(SuperappAnalyticsBridge.ActionMenuClick.ENABLE_BADGES)
                container.sakdfxr(true)
            }
            DISALLOW_BADGES -> {
                trackClick(SuperappAnalyticsBridge.ActionMenuClick.DISABLE_BADGES)
                container.sakdfxr(false)
            }
            FAVE_ADD -> {
                sakczzw.getSuperappUiRouter()
                container.sakdfxt.requireApp()
                `VkBrowserView$sakdfxr`(container)
                `VkBrowserView$sakdfxs`(container)
            }
            FAVE_REMOVE -> {
                sakczzw.getSuperappUiRouter()
                container.sakdfxt.requireApp()
                `VkBrowserView$sakdfzi`(container)
                `VkBrowserView$sakdfzj`(container)
            }
            ENTER_PIP_MODE -> {
                trackClick(SuperappAnalyticsBridge.ActionMenuClick.PIP)
                container.onEnterPipMode()
            }
        }
    }

    private fun trackClick(button: SuperappAnalyticsBridge.ActionMenuClick) {
        val analytics = sakczzw.getSuperappAnalytics()
        delegate.requireApp().isHtmlGame
        delegate.requireApp().sakczzu_2
        analytics.trackNewMenuClick(button)
    }

    class RecommendationsLoadedHandler(
        private val presenter: ActionMenuPresenter
    ) : (Pair<String?, List<RecommendationItem>>) -> Unit {
        override fun invoke(response: Pair<String?, List<RecommendationItem>>) {
            val (title, recommendations) = response
            presenter.recommendations = recommendations
            presenter.recommendationsReady = true
            presenter.recommendationsLoaded = true
            presenter.recommendationsTitle = title
            presenter.rebuildItems()
            if (recommendations.isEmpty()) {
                presenter.menuView?.invalidateSheetState()
            }
        }
    }

    class RecommendationsErrorHandler(
        private val presenter: ActionMenuPresenter
    ) : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            presenter.recommendations = null
            presenter.recommendationsTitle = null
            presenter.rebuildItems()
            presenter.menuView?.invalidateSheetState()
        }
    }

    object ActionMenuAppsToRecommendations : (ActionMenuApps) -> Pair<String?, List<RecommendationItem>> {
        override fun invoke(apps: ActionMenuApps): Pair<String?, List<RecommendationItem>> {
            return apps.sakczzu to apps.sakczzv.map { RecommendationItem.Recommendation(it) }
        }
    }
}
