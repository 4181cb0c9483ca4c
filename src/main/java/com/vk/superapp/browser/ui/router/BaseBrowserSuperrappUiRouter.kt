/*
 * Routes superapp browser requests to Android screens, building on a fragment-based stack router.
 * The VK Pay and restore-search screens start through VkDelegatingActivity for a result, using
 * request codes 104 and 117. The catalog methods fall back to opening a web page when the native
 * activity fails to start. The nested action classes are fragment callbacks that build an Intent
 * and launch it only while the fragment is attached to an activity. Subclasses must supply the
 * banned-screen behaviour.
 */
package com.vk.superapp.browser.ui.router

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.vk.api.sdk.VKHost
import com.vk.core.extensions.toUri
import com.vk.search.restore.VkRestoreSearchActivity
import com.vk.search.restore.VkRestoreSearchFragment
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.apps.SuperappCatalogActivity
import com.vk.superapp.browser.internal.ui.friends.VkFriendsPickerActivity
import com.vk.superapp.browser.ui.VKPaySuperAppFragment
import com.vk.superapp.browser.ui.VkBrowserActivity
import com.vk.superapp.browser.ui.VkImagesPreviewActivity
import com.vk.superapp.core.api.models.BanInfo
import com.vk.superapp.core.ui.VkDelegatingActivity
import info.dombezzabot.client.R
import superapp.superappLinksBridge

abstract class BaseBrowserSuperrappUiRouter : StackSuperrappUiRouter<Fragment>() {

    override fun openVkPay(
        aid: String?,
        action: String?,
        params: String
    ) {
        runOnUiThreadWithFragment {
            // The aid prefix carries its own trailing '&', so a null aid drops it cleanly. For
            // example, aid "5", action "pay" and params "&x=1" give "aid=5&action=pay&x=1".
            val aidPart = if (aid != null) "aid=$aid&" else ""
            // The whole query is encoded as one value after "vkpay&hash=", so its '&' and '=' stay
            // inside the hash.
            val hash = "vkpay&hash=" + Uri.encode(
                aidPart + "action=${action.orEmpty()}$params"
            )
            val fragmentArgs = VKPaySuperAppFragment.Builder(hash).args.apply {
                putBoolean("for_result", true)
            }
            // The result comes back under request code 104, which callers must match when handling
            // results.
            VkDelegatingActivity.startForResult(
                it,
                VkBrowserActivity::class.java,
                VKPaySuperAppFragment::class.java,
                fragmentArgs,
                104
            )
        }
    }

    fun openVkApps(context: Context) {
        // Any Exception from starting the catalog is caught, not just a missing activity, and the
        // user lands on the web page instead.
        try {
            SuperappCatalogActivity.start(context)
        } catch (error: Exception) {
            // Catalog screen is unavailable, open the web version instead
            superappLinksBridge.openUri(context, "https://${VKHost.host}/services".toUri())
        }
    }

    fun openGames(context: Context) {
        try {
            // Behaves like openVkApps but passes true; its fallback is the games page.
            SuperappCatalogActivity.start(context, true)
        } catch (error: Exception) {
            // Catalog screen is unavailable, open the web version instead
            superappLinksBridge.openUri(context, "https://${VKHost.host}/games".toUri())
        }
    }

    fun openSearchRestoreUsers(query: String?): Boolean {
        // Without a fragment to launch from, nothing starts and false tells the caller.
        val fragment = getFragment() ?: return false
        val args = VkRestoreSearchFragment.createArgs(query)
        VkDelegatingActivity.startForResult(
            fragment,
            VkRestoreSearchActivity::class.java,
            VkRestoreSearchFragment::class.java,
            args,
            117
        )
        return true
    }

    class PickFriendsAction(private val isMulti: Boolean) : (Fragment) -> Unit {
        private val requestCode = 108

        override fun invoke(fragment: Fragment) {
            // A detached fragment has no activity, so the picker silently does not open and no
            // result arrives.
            fragment.activity?.let { activity ->
                val intent = Intent(activity, VkFriendsPickerActivity::class.java).apply {
                    this.putExtra("isMulti", isMulti)
                }
                // Starting from the fragment routes the result to that fragment's own result
                // handling under code 108.
                fragment.startActivityForResult(intent, requestCode)
            }
        }
    }

    class ShowImagesAction(
        private val images: List<WebImage>,
        private val startIndex: Int
    ) : (Fragment) -> Unit {
        override fun invoke(fragment: Fragment) {
            fragment.activity?.let { activity ->
                val intent = Intent(activity, VkImagesPreviewActivity::class.java).apply {
                    // The list is copied into an ArrayList because this Intent extra requires that
                    // type.
                    this.putParcelableArrayListExtra("images", ArrayList(images))
                    this.putExtra("startIndex", startIndex)
                }
                // Started from the activity without a result, since the preview returns nothing.
                activity.startActivity(intent)
            }
        }
    }

    class InviteFriendsAction(
        private val application: WebApiApplication,
        private val requestKey: String?
    ) : (Fragment) -> Unit {
        override fun invoke(fragment: Fragment) {
            fragment.activity?.let { activity ->
                val appId = application.id
                val title = activity.getString(R.string.vk_games_invite_friends)
                val intent = Intent(activity, VkFriendsPickerActivity::class.java)
                    .putExtra("isMulti", true)
                    .putExtra("title", title)
                    .putExtra("appId", appId)
                    .putExtra("is_search_enabled", true)
                    .putExtra("request_key", requestKey)
                // The result arrives at the fragment under request code 115, apart from the plain
                // picker's 108.
                fragment.startActivityForResult(intent, 115)
            }
        }
    }

    abstract fun openBannedScreen(banInfo: BanInfo)
}
