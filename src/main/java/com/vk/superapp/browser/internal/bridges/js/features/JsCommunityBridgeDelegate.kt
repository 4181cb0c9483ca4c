/*
 * Takes a list of loaded groups, asks the user to confirm each private one, and passes the kept
 * list to a callback. GroupsLoadedHandler starts the recursive walk at index 0 with an empty
 * accepted list. GroupInfoErrorHandler reports a failed GET_GROUP_INFO call to the bridge.
 * JoinGroupAction runs the presenter's JOIN_GROUP command for one group id.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.api.dto.group.WebGroupShortInfo
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.commands.controller.VkUiCommand

class JsCommunityBridgeDelegate(
    bridge: JsVkBrowserBridge,
    private val authDelegate: JsAuthDelegate,
) {

    private val bridge: JsVkBrowserCoreBridge = bridge

    // Walks the groups one by one; private groups (isClosed == 2) need the user's confirmation.
    // A single rejection ends the walk with an empty result.
    fun confirmPrivateGroups(
        groups: List<WebGroupShortInfo>,
        acceptedGroups: List<WebGroupShortInfo>,
        index: Int,
        callback: (List<WebGroupShortInfo>) -> Unit,
    ) {
        // Past the last index the walk is done, so an empty groups list ends here at once because
        // its lastIndex is -1.
        if (index > groups.lastIndex) {
            callback(acceptedGroups)
            return
        }
        val group = groups[index]
        if (group.isClosed == 2) {
            // If presenter or view is null, no dialog is shown and callback is never called.
            // Example: for [open, closed=2, open], index 0 is added, index 1 waits on the dialog,
            // and acceptance resumes at index 2.
            bridge.presenter?.view?.showPrivateGroupConfirmDialog(group) { accept ->
                if (accept) {
                    // Each step builds a new list with +, so acceptedGroups from earlier calls is
                    // never changed.
                    confirmPrivateGroups(
                        groups, acceptedGroups + group, index + 1, callback
                    )
                } else {
                    callback(emptyList())
                }
            }
        } else {
            confirmPrivateGroups(
                groups, acceptedGroups + group, index + 1, callback
            )
        }
    }

    private class GroupsLoadedHandler(
        private val owner: JsCommunityBridgeDelegate,
        private val bridge: JsVkBrowserCoreBridge,
    ) : (List<WebGroupShortInfo>) -> Unit {
        override fun invoke(groups: List<WebGroupShortInfo>) {
            // Every load starts a fresh walk, and the full loaded list is also handed to the
            // result lambda.
            owner.confirmPrivateGroups(
                groups,
                emptyList(),
                0,
                GroupInfoResultLambda(groups, bridge, owner)
            )
        }
    }

    private class GroupInfoErrorHandler(
        private val bridge: JsVkBrowserCoreBridge,
    ) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            bridge.sendEventFailed(JsApiMethodType.GET_GROUP_INFO, e)
        }
    }

    private class JoinGroupAction(
        private val owner: JsCommunityBridgeDelegate,
        private val groupId: String
    ) : () -> Unit {
        override fun invoke() {
            owner.bridge.presenter?.commandsController
                ?.getCmd(VkUiCommand.JOIN_GROUP)
                ?.execute(groupId)
        }
    }
}
