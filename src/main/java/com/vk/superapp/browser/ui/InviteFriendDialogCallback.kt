/*
 * Handles the invite-friend dialog. OK sends an invitation to the given user from the current app.
 * Cancel reports a user-denied failure for the invite box, and a plain dismiss does nothing.
 */
package com.vk.superapp.browser.ui

import com.vk.dto.common.id.UserId
import com.vk.superapp.bridges.SuperappUiRouterBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import kotlinx.coroutines.selects.wrapProgress
import superapp.SuperappBridgeRegistry

class InviteFriendDialogCallback(
    private val browserView: VkBrowserView, private val userId: UserId, private val requestKey: String?
) : SuperappUiRouterBridge.OnDialogCallback {
    override fun onOk() {
        // requestKey may be null and is passed on unchanged; progress shows on the view's context
        // and the subscription is kept in browserView.disposables.
        SuperappBridgeRegistry.getSuperappApi().app
            .inviteFriend(userId, browserView.presenter.appId, requestKey)
            .wrapProgress(browserView.context)
            .subscribe(InviteSuccessHandler(browserView), InviteBoxErrorHandler(browserView))
            .also(browserView.disposables::add)
    }

    override fun onCancel() =
        browserView.browser.sendFailureEvent(JsApiMethodType.SHOW_INVITE_BOX, VkAppsErrors.Client.USER_DENIED, null)

    /**
     * A plain dismissal sends no event to the page, unlike onCancel.
     */
    override fun onDismiss() = Unit
}
