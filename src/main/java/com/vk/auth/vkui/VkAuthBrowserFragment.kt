/*
 * Runs a VK UI web page inside the super-app browser for the restore, passport and ban pages.
 * Companion builders assemble the page URL and put token data into the fragment arguments.
 * provideBridge reads those arguments back, so the page gets this token, credentials and
 * keep-alive setting in place of the bridge defaults. The closer maps each VkUiCloseData kind to a
 * side action and then posts a CloseRunnable on the UI thread. Lifecycle callbacks are forwarded
 * to AuthBrowserLifeCycle for status-bar styling.
 */
package com.vk.auth.vkui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import bridges.SuperappBridges
import com.vk.auth.main.AuthLib
import com.vk.auth.main.VkClientAuthActivity
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.restore.RestoreNavValueUtility
import com.vk.auth.utils.VkAuthFragmentLifeCycle
import com.vk.auth.utils.VkPassportHelper
import com.vk.core.util.KeyboardUtils
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.bridges.DefaultSuperappUiDesignBridge
import com.vk.superapp.bridges.dto.AuthData
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge
import com.vk.superapp.browser.internal.bridges.js.JsVkOverridenAuthBridge
import com.vk.superapp.browser.internal.delegates.data.VkUiCloseData
import com.vk.superapp.browser.ui.VkBrowserActivity
import com.vk.superapp.browser.ui.VkBrowserFragment
import com.vk.superapp.core.api.models.BanInfo
import com.vk.superapp.core.extensions.closePath
import com.vk.superapp.core.utils.ThreadUtils

@Suppress("unused")
open class VkAuthBrowserFragment : VkBrowserFragment() {

    private var closeFunction: (VkUiCloseData) -> Unit = { activity?.onBackPressed() }
    private val lifeCycle by lazy { AuthBrowserLifeCycle(this) }

    override fun getCloser(): (VkUiCloseData) -> Unit {
        return { closeData ->
            var extraHandling: Pair<Context, Intent>? = null
            when (closeData) {
                is VkUiCloseData.Logout -> {
                    // With sakdfxq set, logout reopens VkClientAuthActivity with openLoginPass.
                    // SINGLE_TOP with CLEAR_TOP reuses an existing instance and drops the
                    // activities above it. Otherwise, with sakdfxs set, the passport page reopens
                    // with the sakdfxr token and keepAlive false.
                    if (closeData.sakdfxq) {
                        val context = requireContext()
                        val intent = Intent(context, VkClientAuthActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .putExtra("openLoginPass", true)
                        extraHandling = context to intent
                    } else if (closeData.sakdfxs) {
                        val context = requireContext()
                        val intent = VkBrowserActivity.createIntent(
                            context,
                            VkAuthBrowserFragment::class.java,
                            createArgsForPassport(
                                accessToken = closeData.sakdfxr,
                                credentials = null,
                                keepAlive = false
                            )
                        ).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        extraHandling = context to intent
                    }
                }
                is VkUiCloseData.Auth -> {
                    AuthLib.onAuth(closeData.sakdfxq)
                }
                is VkUiCloseData.Status -> {
                    // Pops one back-stack entry when more than one exists, otherwise hands the
                    // back press to the activity's dispatcher.
                    finishApp()
                    if (parentFragmentManager.backStackEntryCount > 1) {
                        parentFragmentManager.popBackStack()
                    } else {
                        activity?.onBackPressedDispatcher?.onBackPressed()
                    }
                }
            }
            // Runs for every close kind, after the branch-specific work above.
            ThreadUtils.runUiThread(CloseRunnable(this, closeData, extraHandling))
        }
    }

    override fun setCloser(closer: (VkUiCloseData) -> Unit) {
        closeFunction = closer
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        lifeCycle.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()

        lifeCycle.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifeCycle.onViewCreated(view)
        KeyboardUtils.hideKeyboard(view)
    }

    override fun provideBridge(): JsVkBrowserBridge {
        // Each lambda gets the bridge's default value and may replace it. A stored accessToken
        // becomes AuthData with zero numbers, UserId.DEFAULT and the stored secret. Stored
        // credentials replace the default credentials. The last lambda returns false when
        // keepAlive is true and otherwise passes the incoming flag through.
        return JsVkOverridenAuthBridge(
            presenter,
            { original -> arguments?.getString("accessToken")?.let { AuthData(0, 0L, UserId.DEFAULT, it, arguments?.getString("secret")) } ?: original },
            { arguments?.getParcelable<VkAuthCredentials>("authCredentials") ?: it },
            { arguments?.getBoolean("keepAlive", false) != true && it }
        )
    }

    class AuthBrowserLifeCycle(fragment: VkAuthBrowserFragment) : VkAuthFragmentLifeCycle(fragment) {

        override fun updateStatusBar(value: Boolean) {
            super.updateStatusBar(value)
            // Light status-bar icons follow the inverse of sakejmw. This assumes the super-app UI
            // bridge is a DefaultSuperappUiDesignBridge.
            setStatusBarIsLight(!(SuperappBridges.getSuperappUi() as DefaultSuperappUiDesignBridge).sakejmw)
        }

        override fun updateNavigationBar(value: Boolean) {}
    }

    companion object {

        /**
         * Builds the restore URL on the VK UI host. It copies each query parameter from url, adds
         * login when non-empty, and adds restore_nav when restoreNav is non-zero and maps to a
         * value. For example, a url with query sid=7, login "a" and restoreNav 0 gives the query
         * sid=7&login=a.
         */
        fun createArgsForRestore(accessToken: String?, url: String?, login: String?, restoreNav: Int): Bundle {
            val baseUrlBuilder = Uri.Builder()
                .scheme("https")
                .authority(VkClientAuthLib.getVkUiHost())
                .appendPath("restore")
                .closePath()

            if (!TextUtils.isEmpty(url)) {
                val uri = Uri.parse(url)
                // queryParameterNames holds each name once, and getQueryParameter returns only the
                // first value, so a repeated parameter is copied just once.
                for (name in uri.queryParameterNames) {
                    baseUrlBuilder.appendQueryParameter(name, uri.getQueryParameter(name))
                }
            }
            if (!TextUtils.isEmpty(login)) {
                baseUrlBuilder.appendQueryParameter("login", login)
            }

            // 0 means no restore navigation value
            val restoreNavValue = if (restoreNav == 0) null else RestoreNavValueUtility.getSakgpew(restoreNav)
            if (restoreNavValue != null) {
                baseUrlBuilder.appendQueryParameter("restore_nav", restoreNavValue)
            }

            val url = baseUrlBuilder.build().toString()
            val args = VkBrowserFragment.createArgs(url)
            args.putString("accessToken", accessToken)
            return args
        }

        /**
         * Opens the passport page. A null accessToken or credentials leaves the bridge defaults in
         * place, since provideBridge falls back when an argument is absent.
         */
        fun createArgsForPassport(accessToken: String?, credentials: VkAuthCredentials?, keepAlive: Boolean): Bundle {
            val args = VkBrowserFragment.createArgs(VkPassportHelper.getPassportUrl(VkClientAuthLib.getVkUiHost()))
            args.putString("accessToken", accessToken)
            args.putParcelable("authCredentials", credentials)
            args.putBoolean("keepAlive", keepAlive)
            return args
        }

        /**
         * Opens the blocked page with first_name from sakdkja, or empty when that is null. It
         * stores sakdkjb and sakdkjc as the token and secret that provideBridge turns into
         * AuthData.
         */
        fun createArgsForBanedUser(banInfo: BanInfo): Bundle {
            val baseUrlBuilder = Uri.Builder()
                .scheme("https")
                .authority(VkClientAuthLib.getVkUiHost())
                .appendPath("blocked")
                .closePath()
            val url = baseUrlBuilder.appendQueryParameter("first_name", banInfo.sakdkja ?: "")
                .build()
                .toString()
            val args = VkBrowserFragment.createArgs(url)
            args.putString("accessToken", banInfo.sakdkjb)
            args.putString("secret", banInfo.sakdkjc)
            return args
        }
    }
}
