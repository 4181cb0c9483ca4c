/*
 * Handles the admin-community list for add-to-community. An empty list ends the request with a
 * toast and a user-denied error event. A non-empty list opens the community picker from the
 * router's fragment.
 */
package com.vk.superapp.browser.ui

import android.content.Intent
import com.vk.core.extensions.toArrayList
import com.vk.superapp.browser.internal.bridges.EventFactory
import com.vk.superapp.browser.internal.ui.communitypicker.VkCommunityPickerActivity
import com.vk.superapp.browser.ui.router.BaseBrowserSuperrappUiRouter
import com.vk.superapp.browser.ui.router.StackSuperrappUiRouter
import com.vk.superapp.js.bridge.events.AddToCommunity
import com.vk.superapp.js.bridge.events.EventNames
import info.dombezzabot.client.R
import superapp.SuperappBridgeRegistry

// Function: called with list of groups; handles empty or picker activity
class AddToCommunityResultHandler(private val browserView: VkBrowserView) : Function1<List<AppsGroupsContainer>, Unit> {
    override fun invoke(p1: List<AppsGroupsContainer>) {
        val communities = p1
        if (communities.isEmpty()) {
            (SuperappBridgeRegistry.getSuperappUiRouter() as StackSuperrappUiRouter)
                .showToast(browserView.context.getString(R.string.vk_apps_empty_admin_communities))
            // Having no communities is reported as a user-denied AddToCommunity error rather than
            // as a generic failure.
            val error = EventFactory.createUserDeniedError(EventNames.AddToCommunity, browserView.browser, null)
            browserView.browser.sendError(EventNames.AddToCommunity, AddToCommunity.Error(error, 1))
        }
        if (communities.isNotEmpty()) {
            val router = SuperappBridgeRegistry.getSuperappUiRouter() as BaseBrowserSuperrappUiRouter
            val fragment = router.fragment
            // With no fragment on the router, nothing is shown and no event is sent.
            if (fragment != null) {
                try {
                    val context = fragment.requireContext()
                    // The groups go in as a parcelable list under the "groups" key. The result
                    // returns to this fragment under request code 106.
                    fragment.startActivityForResult(
                        Intent(context, VkCommunityPickerActivity::class.java)
                            .putParcelableArrayListExtra("groups", communities.toArrayList()),
                        106
                    )
                } catch (_: Exception) {
                    // This runs if starting the picker throws, for example when requireContext
                    // finds the fragment detached. The error toast appears only if the fragment
                    // still has a context.
                    fragment.context?.getString(R.string.vk_apps_error_has_occured)?.let { toast ->
                        router.showToast(toast)
                    }
                }
            }
        }
    }
}
