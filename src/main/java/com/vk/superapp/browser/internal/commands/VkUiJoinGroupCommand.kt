/*
 * Handles a web app's request to join a community: it checks the JSON payload and answers through
 * the bridge with exactly one success or failure event. After checking membership, it looks up the
 * group, shows a confirmation screen for open groups and joins on approval. Each request chain is
 * nested inside the previous one's success callback, so the order is membership, lookup,
 * confirmation, join. Every subscription is added to the shared disposables, and each outcome is
 * reported on the bridge and, for the confirmation screen, to analytics.
 */
package com.vk.superapp.browser.internal.commands

import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.dto.common.id.UserId
import com.vk.superapp.bridges.SuperappUiRouterBridge
import com.vk.superapp.bridges.dto.WebAppBottomSheetData
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.ui.VkBrowserFragment
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONException
import org.json.JSONObject
import superapp.SuperappBridgeProvider

internal class VkUiJoinGroupCommand(fragment: VkBrowserFragment) : VkUiBaseCommand() {

    /**
     * Parses the raw payload. Parse failures and bad ids are reported as failures here, and only a
     * positive id reaches joinGroup.
     */
    override fun execute(joinGroupData: String) {
        try {
            val jsonObject = JSONObject(joinGroupData)
            if (!jsonObject.has("group_id")) {
                bridge?.sendEventFailed(JsApiMethodType.JOIN_GROUP, VkAppsErrors.Client.MISSING_PARAMS)
                return
            }
            // A value that cannot be read as a long throws JSONException, which the catch below
            // reports as INVALID_PARAMS.
            val groupId = jsonObject.getLong("group_id")
            // An id of 0 or a negative one such as -5 is rejected before any network call.
            if (groupId <= 0) {
                bridge?.sendEventFailed(JsApiMethodType.JOIN_GROUP, VkAppsErrors.Client.INVALID_PARAMS)
                return
            }
            joinGroup(groupId)
        } catch (e: JSONException) {
            bridge?.sendEventFailed(JsApiMethodType.JOIN_GROUP, VkAppsErrors.Client.INVALID_PARAMS)
        }
    }

    // Reports success if the user is already a member; otherwise asks the user to confirm joining an open group.
    fun joinGroup(groupId: Long) {
        val auth = SuperappBridgeProvider.superappAuth.getAuth()
        // The current user's auth supplies the member id; the requested group id is wrapped as a
        // UserId for the membership check.
        disposables?.add(SuperappBridgeProvider.superappApi.groups.sendIsGroupMember(auth.userId, UserId(groupId))
            .subscribe({ isMember ->
                if (isMember) {
                    val data = JSONObject()
                    data.put("result", true)
                    bridge?.sendEventSuccess(JsApiMethodType.JOIN_GROUP, data = data)
                } else {
                    // The group is fetched only when the user is not yet a member, because its
                    // data is needed both for the closed check and for the confirmation screen.
                    disposables?.add(SuperappBridgeProvider.superappApi.groups.sendGroupsGetById(groupId)
                        .subscribe({ group ->
                            if (group.isClosed > 0) {
                                bridge?.sendEventFailed(JsApiMethodType.JOIN_GROUP, VkAppsErrors.Client.INVALID_PARAMS)
                            } else {
                                SuperappBridgeProvider.superappUiRouter.openConfirmationScreen(
                                    SuperappUiRouterBridge.ClientPermission.GroupJoin(group),
                                    object : WebAppBottomSheetData.OnClickListener {
                                        override fun onPositive() {
                                            // Joins using the id of the fetched group rather than
                                            // the raw groupId. The request is tracked in
                                            // disposables, so disposing them drops the pending
                                            // result.
                                            disposables?.add(SuperappBridgeProvider.superappApi.groups.sendGroupsJoin(UserId(group.id))
                                                .doOnNext {
                                                }
                                                .subscribe({
                                                    val data = JSONObject()
                                                    data.put("result", true)
                                                    bridge?.sendEventSuccess(
                                                        JsApiMethodType.JOIN_GROUP,
                                                        data = data
                                                    )
                                                }, { t ->
                                                    bridge?.sendEventFailed(JsApiMethodType.JOIN_GROUP, t)
                                                })
                                            )
                                            // The "allow" event is logged as soon as the join
                                            // request is subscribed, before its result is known.
                                            analytics?.addSettingsBoxEvent("join_group", "allow")
                                        }

                                        // Declining is reported to the web app as USER_DENIED.
                                        override fun onNegative() {
                                            bridge?.sendEventFailed(JsApiMethodType.JOIN_GROUP, VkAppsErrors.Client.USER_DENIED)
                                            analytics?.addSettingsBoxEvent("join_group", "deny")
                                        }

                                        // Dismissing the screen is handled the same way as
                                        // declining, with the same error and the same analytics
                                        // value.
                                        override fun onCancel() {
                                            bridge?.sendEventFailed(JsApiMethodType.JOIN_GROUP, VkAppsErrors.Client.USER_DENIED)
                                            analytics?.addSettingsBoxEvent("join_group", "deny")
                                        }
                                    },
                                )
                                // The "show" event is logged right after the screen is opened,
                                // whatever the user later chooses.
                                analytics?.addSettingsBoxEvent("join_group", "show")
                            }
                        }, { t ->
                            bridge?.sendEventFailed(JsApiMethodType.JOIN_GROUP, t)
                        }))
                }
            }, { t ->
                if (t is VKApiExecutionException && t.code == 15) {
                    // An API error with code 15 from the membership check is reported as
                    // INVALID_PARAMS; any other error is passed through as the throwable itself.
                    bridge?.sendEventFailed(JsApiMethodType.JOIN_GROUP, VkAppsErrors.Client.INVALID_PARAMS)
                } else {
                    bridge?.sendEventFailed(JsApiMethodType.JOIN_GROUP, t)
                }
            }))
    }
}
