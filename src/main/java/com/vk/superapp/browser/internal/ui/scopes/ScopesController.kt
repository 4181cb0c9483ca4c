/*
 * Asks the user to grant a web app's requested permission scopes and reports the result through a
 * VkWebAppPermissionCallback. showEditScopesSummary stores the callback and branches on the scope
 * type. For UserScopeType it asks the server which scopes are already allowed, then askForScopes
 * prompts for the rest one at a time. Other types get a single summary sheet from
 * showScopesSummary, built from ScopeItem values derived from a per-type scope map that is cached
 * in the companion or fetched once. Each path ends in onPermissionsGranted or onFailed on the
 * stored callback.
 */
package com.vk.superapp.browser.internal.ui.scopes

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.appcompat.app.AppCompatActivity
import com.google.common.collect.Sets
import com.vk.core.ui.adapter.Binder
import com.vk.core.ui.bottomsheet.VkConfirmationBottomSheetDialog
import com.vk.core.util.Screen
import com.vk.palette.VkThemeHelperBase
import com.vk.permission.dialog.VkPermissionBottomSheetDialog
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.bridges.SuperappUiRouterBridge
import com.vk.superapp.bridges.dto.ScopeItem
import com.vk.superapp.bridges.dto.WebAppBottomSheetData
import com.vk.superapp.browser.internal.data.GroupScopeType
import com.vk.superapp.browser.internal.data.UserScopeType
import com.vk.superapp.browser.ui.router.StackSuperrappUiRouter
import com.vk.superapp.browser.ui.router.VkWebAppPermissionCallback
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.core.utils.WebLogger
import info.dombezzabot.client.R
import java.lang.ref.WeakReference
import superapp.SuperappBridgeRegistry

/**
 * The class of scopeType picks the flow, its value keys the shared cache and the scopes request,
 * and its getTitle supplies the summary sheet title.
 */
public class ScopesController(
    private val context: Context,
    private val app: WebApiApplication,
    private val scopeType: Binder,
) : SuperappUiRouterBridge.ScopesCallback {
    /**
     * Assigned at the start of each showEditScopesSummary call and read by every later prompt and
     * sheet listener, so none of those may run before the first call. A second call replaces it,
     * and any listeners still open from an earlier sheet then report to the new callback.
     */
    private lateinit var callback: VkWebAppPermissionCallback

    /**
     * The Disposables returned by subscribe are not kept, which is what the CheckResult
     * suppression covers.
     */
    @SuppressLint("CheckResult")
    override fun showEditScopesSummary(
        context: Context,
        requestedScopes: List<String>,
        callback: VkWebAppPermissionCallback,
    ) {
        this.callback = callback
        if (scopeType is UserScopeType) {
            // With nothing requested, the user flow grants an empty list at once, with no server
            // call and no prompt.
            if (requestedScopes.isEmpty()) {
                this.callback.onPermissionsGranted(emptyList())
                return
            }
            SuperappBridgeRegistry.superappApi.appApi.sendAppsGetCheckAllowedScopes(app.id, requestedScopes)
                .subscribe(
                    {
                        // The response maps scope names to booleans, and keeping only the true
                        // entries gives the already-allowed names. Example: a request for
                        // [friends, photos] with friends true and photos false yields allowed
                        // [friends], so only a photos prompt follows.
                        val allowedScopes = it.filter { it.value }
                        askForScopes(context, requestedScopes, allowedScopes.keys.toList())
                    },
                    { this.callback.onFailed(it) },
                )
            return
        }

        // For other scope types, an empty request still shows the summary sheet, with the fallback
        // main-info text and no edit button.
        if (requestedScopes.isEmpty()) {
            showScopesSummary(context, emptyList(), emptyList())
        } else {
            // A weak reference is made only on a cache miss, because only the network path
            // outlives this call. If the context is collected before the response arrives, the
            // response still fills the cache but no sheet is shown.
            val cache = if (scopeCache[scopeType.value] == null) {
                WeakReference(context)
            } else {
                null
            }

            // On a cache hit the items are built synchronously: each requested name goes through
            // ScopeItemFactory, and null results are dropped.
            scopeCache[scopeType.value]?.let { cache ->
                val cacheIterator = ScopeItemFactory(cache)
                val scopesResponse = mutableListOf<ScopeItem>()

                for (requestedItem in requestedScopes) {
                    val scope = cacheIterator.invoke(requestedItem)

                    if (scope != null) {
                        scopesResponse.add(scope)
                    }
                }

                if (scopesResponse.isNotEmpty()) {
                    showScopesSummary(context, scopesResponse, scopesResponse)
                } else {
                    showScopesSummary(context, emptyList(), emptyList())
                }
            } ?: run {
                SuperappBridgeRegistry.superappApi.appApi.sendAppsGetScopes(app.id, scopeType.value)
                    .subscribe(
                        { response ->
                            if (scopeCache[scopeType.value] == null) {
                                scopeCache[scopeType.value] = response
                            }

                            cache?.get()?.let {
                                // The entry is non-null here because the step above stores the
                                // response whenever the entry was absent.
                                scopeCache[scopeType.value]!!.let { cache ->
                                    val cacheIterator = ScopeItemFactory(cache)
                                    val scopesResponse = mutableListOf<ScopeItem>()

                                    for (requestedItem in requestedScopes) {
                                        val scope = cacheIterator.invoke(requestedItem)

                                        if (scope != null) {
                                            scopesResponse.add(scope)
                                        }
                                    }

                                    if (scopesResponse.isNotEmpty()) {
                                        showScopesSummary(
                                            it,
                                            scopesResponse,
                                            scopesResponse,
                                        )
                                    } else {
                                        showScopesSummary(it, emptyList(), emptyList())
                                    }
                                }
                            }
                        },
                        { error ->
                            WebLogger.e(error)
                            // Here callback is the method parameter, which shadows the property,
                            // so a failure reports to the callback passed to this call.
                            callback.onFailed(error)
                        },
                    )
            }
        }
    }

    private fun showScopesSummary(context: Context, requestedItems: List<ScopeItem>, scopes: List<ScopeItem>) {
        val subTitle = SpannableString(context.getString(R.string.vk_apps_request_access_subtitle)).apply {
            val textSubhead = VkThemeHelperBase.resolveColor(R.attr.vk_text_subhead, context)
            setSpan(ForegroundColorSpan(textSubhead), 0, length, 0)
        }

        // Keeps only the items whose key appears in the cached map for this type. When no map is
        // cached, the elvis default keeps every item.
        val allowedScopes = scopes.filter { scopeCache[scopeType.value]?.containsKey(it.key) ?: true }

        val summary = if (allowedScopes.isNotEmpty()) {
            // The first title is capitalized and the rest decapitalized, joined with commas, and a
            // period is appended to whichever text was chosen. Titles Friends and Photos give
            // "Friends, photos.", while no items give the main-info string plus a period.
            allowedScopes.mapIndexed { index, scope -> if (index == 0) scope.title.capitalize() else scope.title.decapitalize() }
                .joinToString(", ")
        } else {
            context.getString(R.string.vk_apps_request_access_main_info)
        } + "."

        val infoText = SpannableString(summary).apply {
            val textPrimary = VkThemeHelperBase.resolveColor(R.attr.vk_text_primary, context)
            setSpan(ForegroundColorSpan(textPrimary), 0, length, 0)
        }

        val divider = SpannableString("\n\n").apply {
            // The second argument makes the size 6 dp, so the blank line between the subtitle and
            // the summary is a small gap rather than a full-size line.
            setSpan(AbsoluteSizeSpan(6, true), 0, length, 0)
        }

        val text = SpannableStringBuilder().apply {
            append(subTitle)
            append(divider)
            append(infoText)
        }

        val icon = app.logo.getImageByWidth(Screen.dp(72f)).url
        val isVkClick = false
        val title = scopeType.getTitle(context)

        val positiveBtn = WebAppBottomSheetData.WebAppBottomSheetButtonInfo(
            text = context.getString(R.string.vk_apps_access_allow),
            listener = WebAppBottomSheetData.OnButtonClickedListener {
                // Grants only the keys of allowedScopes, so items removed by the cache filter are
                // not granted even though they were requested.
                callback.onPermissionsGranted(allowedScopes.extractScopes())
            },
        )
        val onCancel = WebAppBottomSheetData.OnCancelListener {
            callback.onFailed(VkAppsErrors.Client.USER_DENIED)
        }
        // Only group scope types get an explicit disallow button. For other types, the cancel
        // listener is the only path that reports USER_DENIED.
        val neutralAction: WebAppBottomSheetData.WebAppBottomSheetButtonInfo? = if (scopeType is GroupScopeType) {
            WebAppBottomSheetData.WebAppBottomSheetButtonInfo(
                text = context.getString(R.string.vk_apps_access_disallow),
                listener = WebAppBottomSheetData.OnButtonClickedListener {
                    callback.onFailed(VkAppsErrors.Client.USER_DENIED)
                },
            )
        } else {
            null
        }
        // The edit button appears only when there are items. It opens the scopes request screen
        // with this controller as the callback, the full item list and the filtered allowed items.
        val negativeAction: WebAppBottomSheetData.WebAppBottomSheetButtonInfo? = if (requestedItems.isNotEmpty()) {
            WebAppBottomSheetData.WebAppBottomSheetButtonInfo(
                text = context.getString(R.string.vk_apps_request_access_edit),
                listener = WebAppBottomSheetData.OnButtonClickedListener {
                    // The router must be a StackSuperrappUiRouter; otherwise this cast, like the
                    // one for showBottomSheet below, throws ClassCastException.
                    val router = SuperappBridgeRegistry.superappUiRouter as StackSuperrappUiRouter
                    router.openScopesRequest(this@ScopesController, requestedItems, allowedScopes)
                },
            )
        } else {
            null
        }

        (SuperappBridgeRegistry.superappUiRouter as StackSuperrappUiRouter).showBottomSheet(
            WebAppBottomSheetData(
                tag = "scopesSummary",
                useCompatTheme = null,
                icon = icon,
                isVkClick = isVkClick,
                title = title,
                text = SpannableString(text),
                positiveAction = positiveBtn,
                neutralAction = neutralAction,
                negativeAction = negativeAction,
                onCancel = onCancel,
            ),
        )
    }

    /**
     * Walks scopes head first, carrying the allowed list forward. Already-allowed names are
     * skipped, and each other name with a ScopeDialogInfo entry gets one prompt. The walk resumes
     * only from that prompt's callbacks, so prompts appear one at a time. Names with no entry get
     * no prompt and are not added.
     */
    private tailrec fun askForScopes(context: Context, scopes: List<String>, allowedScopes: List<String>) {
        if (scopes.isNotEmpty()) {
            // subList(1, size) is a view of the remaining names and is empty when one name is
            // left, so the next step reaches the end branch.
            val scopesTail = scopes.subList(1, scopes.size)
            val scope = scopes.first()

            if (allowedScopes.contains(scope)) {
                askForScopes(context, scopesTail, allowedScopes)
            } else {
                val index = ScopeDialogInfo.values().firstOrNull { it.scopeKey() == scope }
                index?.let {
                    val scopeTitle = context.getString(index.scopeTitle())
                    val title = if (app.isHtmlGame()) {
                        context.getString(R.string.vk_scopes_game_require, scopeTitle)
                    } else {
                        context.getString(R.string.vk_scopes_app_require, scopeTitle)
                    }
                    val description = if (!app.isHtmlGame()) {
                        context.getString(index.appDescription(), app.title)
                    } else {
                        context.getString(index.gameDescription(), app.title)
                    }
                    val icon = index.icon()

                    VkPermissionBottomSheetDialog.create(
                        icon,
                        title,
                        description,
                    ).apply {
                        allowTextRes = R.string.vk_scopes_allow
                        forbidTextRes = R.string.vk_scopes_forbid
                        // Cancel and the dismiss button both move on without adding the scope;
                        // only the action button adds it. allowedScopes + scope builds a new list
                        // and leaves the passed-in list unchanged.
                        callback = object : VkConfirmationBottomSheetDialog.Callback {
                            override fun onCancel() {
                                askForScopes(context, scopesTail, allowedScopes)
                            }

                            override fun onActionClick() {
                                val allowed = allowedScopes + scope
                                askForScopes(context, scopesTail, allowed)
                            }

                            override fun onDismissClick() {
                                askForScopes(context, scopesTail, allowedScopes)
                            }
                        }
                        // The prompt is shown only if an AppCompatActivity is found behind the
                        // context, and the tag includes the scope name so each prompt gets its own
                        // fragment tag.
                        context.getActivity()?.let { activity ->
                            show(activity.supportFragmentManager, "scopeRequest$scope")
                        }
                    }
                } ?: askForScopes(context, scopesTail, allowedScopes)
            }
        } else {
            // At the end of the walk, an empty allowed list is reported as USER_DENIED. Example:
            // for [photos] with nothing pre-allowed, declining gives onFailed, while accepting
            // gives onPermissionsGranted([photos]).
            if (allowedScopes.isEmpty()) {
                callback.onFailed(VkAppsErrors.Client.USER_DENIED)
            } else {
                callback.onPermissionsGranted(allowedScopes)
            }
        }
    }

    /**
     * Unwraps ContextWrapper layers through baseContext until an AppCompatActivity appears, and
     * returns null for a context that is neither. tailrec turns the recursion into a loop, so deep
     * wrapper chains do not grow the stack.
     */
    private tailrec fun Context.getActivity(): AppCompatActivity? {
        if (this is AppCompatActivity) {
            return this
        } else {
            if (this is ContextWrapper) {
                return this.baseContext.getActivity()
            }
        }
        return null
    }

    /**
     * The map is keyed by scopeType.value and holds the sendAppsGetScopes response, whose keys are
     * the scope names tested in showScopesSummary. Nothing shown here clears it.
     */
    private companion object {
        // Known scopes per scope type, shared by all controllers
        val scopeCache = HashMap<String, Map<String, String>>()
    }

    /**
     * Maps the items to their keys in an ArrayList sized up front to the collection's size.
     */
    private fun Collection<ScopeItem>.extractScopes() = this.mapTo(ArrayList(this.size)) { it.key }
}
