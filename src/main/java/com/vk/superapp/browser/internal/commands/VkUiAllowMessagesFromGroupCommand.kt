/*
 * Handles the allow-messages-from-group bridge request, coming either as raw JSON or as typed
 * parameters. Both entry points store a Params value and then call checkMessagesAllowed, which
 * reads the shared params field. That method asks the messages API whether the group may already
 * message the user for every requested intent. If so, it replies with success at once. Otherwise
 * it loads the group and shows showConfirmation, which lists only the intents still missing before
 * the success reply can be sent.
 */
package com.vk.superapp.browser.internal.commands

import android.os.Bundle
import com.vk.core.extensions.getStringOrNull
import com.vk.dto.common.id.UserId
import com.vk.permission.dialog.VkSeparatePermissionDialog
import com.vk.superapp.api.dto.app.AppIntent
import com.vk.superapp.api.dto.group.WebGroup
import com.vk.superapp.api.dto.group.WebGroupMessageStatus
import com.vk.superapp.bridges.SuperappUiRouterBridge
import com.vk.superapp.browser.internal.bridges.ErrorCreator
import com.vk.superapp.browser.internal.bridges.EventFactory.createError
import com.vk.superapp.browser.internal.bridges.EventFactory.createInvalidParamsError
import com.vk.superapp.browser.ui.router.IntentConfirmationCallback
import com.vk.superapp.browser.ui.router.IntentSelectionHandler
import com.vk.superapp.browser.ui.router.StackSuperrappUiRouter
import com.vk.superapp.core.utils.ThreadUtils
import com.vk.superapp.js.bridge.Responses
import com.vk.superapp.js.bridge.events.AllowMessagesFromGroup
import com.vk.superapp.js.bridge.events.BaseEvent
import com.vk.superapp.js.bridge.events.EventNames
import info.dombezzabot.client.R
import org.json.JSONException
import org.json.JSONObject
import superapp.SuperappBridgesStorage

internal class VkUiAllowMessagesFromGroupCommand(
    val ownerId: Long
) : VkUiBaseCommand() {

    /**
     * Shared between the entry points and the later async callbacks. checkMessagesAllowed and
     * showConfirmation both return early while it is null, so it must be set before either one
     * runs.
     */
    var params: Params? = null

    override fun execute(string: String) {
        val eventName = EventNames.AllowMessagesFromGroup
        try {
            val json = JSONObject(string)
            // A missing group_id is rejected before any other parsing, so no Params is built and
            // no API call is made.
            if (!json.has("group_id")) {
                this.bridge?.run {
                    sendError(eventName, AllowMessagesFromGroup.Error(createInvalidParamsError()))
                }
                return
            }

            val idsArr = json.optJSONArray("intents")
            // A missing intents array gives an empty list, not an error.
            val ids = idsArr?.let { parseStringList(it) }.orEmpty()
            val subscribeIdsArr = json.optJSONArray("subscribe_ids")
            // Stays null when subscribe_ids is absent. A non-integer element makes getInt throw
            // JSONException, which ends in the invalid-params error below.
            val subscribeIds = subscribeIdsArr?.let {
                List(it.length()) { idx -> it.getInt(idx) }
            }

            // getLong throws JSONException for a value that cannot be read as a number, and the
            // catch block turns that into an invalid-params error.
            val groupId = json.getLong("group_id")
            val intents = AppIntent.listOf(ids, subscribeIds)
            val key = json.getStringOrNull("key")

            params = Params(
                groupId = groupId,
                intents = intents,
                key = key
            )

            // Runs only after params has been assigned, because checkMessagesAllowed reads the
            // field rather than taking Params as an argument.
            checkMessagesAllowed(groupId)

        } catch (ignored: JSONException) {
            this.bridge?.run {
                sendError(eventName, AllowMessagesFromGroup.Error(createInvalidParamsError()))
            }
        }
    }

    /**
     * Takes the group id separately from params. The range check below still applies to both entry
     * points, including the typed one, which never tests that the id is present.
     */
    fun checkMessagesAllowed(groupId: Long) {
        val auth = SuperappBridgesStorage.superappAuth.getAuth()
        val params = params ?: return
        // Ids of zero or below are rejected locally. For example, group_id 0 parsed from JSON ends
        // here with an invalid-params error.
        if (groupId < 1) {
            this.bridge?.sendError(
                EventNames.AllowMessagesFromGroup,
                AllowMessagesFromGroup.Error(this.bridge!!.createInvalidParamsError())
            )
            return
        }

        // The subscription goes into disposables, so it is only tracked when disposables is
        // non-null. Failures go through ClientErrorHandler.
        disposables?.add(
            SuperappBridgesStorage.superappApi.messages.sendMessagesIsAllowed(
                userId = auth.userId,
                groupId = UserId(groupId),
                intents = AppIntent.getIntentNames(params.intents),
                subscribeIds = AppIntent.getSubscribeIds(params.intents),
            ).subscribe(
                { result ->
                    if (!result.isAllowed || params.intents
                            .minus(result.intents).isNotEmpty()
                    ) {

                        // Lets the background-work check report its own client error under this
                        // command's event name and error type.
                        val clientErrorFactory = object : ErrorCreator {
                            override fun getEventName(): EventNames {
                                return EventNames.AllowMessagesFromGroup
                            }

                            override fun wrapClientError(clientError: Responses.ClientError): BaseEvent.Error {
                                return AllowMessagesFromGroup.Error(clientError)
                            }
                        }
                        // The permission UI is only reached when a bridge exists and the check
                        // returns true. Otherwise nothing more is sent from this branch.
                        if (bridge?.checkForBackgroundWork(clientErrorFactory, true) == true) {

                            // Ignores its Boolean argument. Every call replies with result = true
                            // and key = null, and logs the "allow" analytics event.
                            val sendOk: (Boolean) -> Unit = {
                                this.bridge?.sendResponse(
                                    EventNames.AllowMessagesFromGroup,
                                    AllowMessagesFromGroup.Response(
                                        "VKWebAppAllowMessagesFromGroupResult",
                                        AllowMessagesFromGroup.Response.Data(
                                            result = true, key = null
                                        )
                                    )
                                )
                                analytics?.addSettingsBoxEvent("allow_messages_from_group", "allow")
                            }

                            // Group details are needed for the dialog title, photo and fallback
                            // screen. Each confirmation handler gets the same sendOk and an
                            // AllowedIntentsHandler for the loaded group.
                            disposables?.add(
                                SuperappBridgesStorage.superappApi.groups.sendGroupsGetById(groupId)
                                    .subscribe(
                                        { showConfirmation(it, result, AllowedIntentsHandler(this, it), sendOk) },
                                        ClientErrorHandler(this)
                                    )
                            )
                        }

                    } else {
                        // Taken when messages are allowed and the result covers every requested
                        // intent. The reply is sent without showing any UI.
                        this.bridge?.sendResponse(
                            eventName = EventNames.AllowMessagesFromGroup,
                            response = AllowMessagesFromGroup.Response(
                                "VKWebAppAllowMessagesFromGroupResult",
                                AllowMessagesFromGroup.Response.Data(
                                    result = true, key = null
                                )
                            )
                        )
                        analytics?.addSettingsBoxEvent("allow_messages_from_group", "allow")
                    }
                }, ClientErrorHandler(this)
            )
        )
    }

    // Asks the user for the intents that the group is not yet allowed to use; with none left,
    // falls back to the plain group-message permission screen.
    private fun showConfirmation(
        groupInfo: WebGroup,
        result: WebGroupMessageStatus,
        intentsHandler: AllowedIntentsHandler,
        sendOk: (Boolean) -> Unit
    ) {
        val params = params ?: return
        // Only the requested intents that are absent from result.intents appear, each starting
        // unchecked. For example, if PromoNewsletter and NonPromoNewsletter are requested and only
        // PromoNewsletter is granted, the map is {NonPromoNewsletter=false}.
        val intents: MutableMap<AppIntent, Boolean> =
            params.intents.minus(result.intents).associateWithTo(mutableMapOf()) { false }

        val router = SuperappBridgesStorage.superappUiRouter
        val activity = (router as StackSuperrappUiRouter).fragment?.activity

        // With no activity, or one that is finishing or destroyed, no dialog or screen is shown,
        // but the "show" event below is still logged.
        if (activity?.isFinishing == false && activity.isDestroyed == false) {

            // Each missing intent becomes a switch the user can change, built from the intent's
            // name and its title and subtitle strings.
            val items = with(ArrayList<VkSeparatePermissionDialog.PermissionItem>()) {
                intents.forEach {
                    add(
                        when (it.key) {
                            AppIntent.PromoNewsletter -> VkSeparatePermissionDialog.PermissionItem(
                                type = it.key.name,
                                title = activity.getString(R.string.vk_apps_intent_promo_newsletter_title),
                                description = activity.getString(R.string.vk_apps_intent_promo_newsletter_subtitle),
                                canChange = true,
                                enabled = it.value
                            )

                            AppIntent.NonPromoNewsletter -> VkSeparatePermissionDialog.PermissionItem(
                                type = it.key.name,
                                title = activity.getString(R.string.vk_apps_intent_non_promo_newsletter_title),
                                description = activity.getString(R.string.vk_apps_intent_non_promo_newsletter_subtitle),
                                canChange = true,
                                enabled = it.value
                            )

                            is AppIntent.ConfirmedNotification -> VkSeparatePermissionDialog.PermissionItem(
                                type = it.key.name,
                                title = activity.getString(R.string.vk_apps_intent_confirmed_notification_title),
                                description = activity.getString(R.string.vk_apps_intent_confirmed_notification_subtitle),
                                canChange = true,
                                enabled = it.value
                            )
                        }
                    )
                }
                this
            }

            // The map is empty when messages are not allowed but no requested intent is missing,
            // for example when none were requested. That case uses the router's group-message
            // screen instead of the dialog.
            if (items.isNotEmpty()) {
                val groupName = groupInfo.name

                // Fixed header item above the intent switches
                items.add(
                    0,
                    VkSeparatePermissionDialog.PermissionItem(
                        type = "",
                        title = activity.getString(R.string.vk_apps_intent_in_app_events),
                        description = "",
                        canChange = false,
                        enabled = true
                    )
                )

                val subtitle = activity.getString(R.string.vk_apps_intent_description, groupName)
                val dialog = VkSeparatePermissionDialog()
                // Passes the group's screenName as the photo argument, the group name as the
                // title, and the item list with the header at index 0.
                dialog.arguments = Bundle(4).apply {
                    putString("arg_photo", groupInfo.screenName)
                    putString("arg_title", groupName)
                    putString("arg_subtitle", subtitle)
                    putParcelableArrayList("arg_permission_items", items)
                }
                // IntentSelectionHandler receives the same mutable map of missing intents, along
                // with intentsHandler and sendOk.
                dialog.resultListener = IntentSelectionHandler(intents, intentsHandler, sendOk)
                // Showing the dialog is posted to the UI thread, because this method runs from an
                // API subscription callback.
                ThreadUtils.runUiThread({ dialog.show(activity.supportFragmentManager, null) })
            } else {
                router.openConfirmationScreen(
                    SuperappUiRouterBridge.ClientPermission.GroupMessage(info = groupInfo),
                    IntentConfirmationCallback(sendOk, intentsHandler)
                )
            }
        }

        // Logged on every call that gets past the params check, whichever UI was chosen and even
        // when none was shown.
        analytics?.addSettingsBoxEvent("allow_messages_from_group", "show")
    }

    /**
     * Typed entry point. A null intents list becomes empty, and the rest of the flow matches the
     * JSON path.
     */
    override fun execute(parameters: AllowMessagesFromGroup.Parameters) {
        this.params = Params(
            groupId = parameters.groupId,
            intents = AppIntent.listOf(
                intentsNames = parameters.intents.orEmpty(),
                subscribeIds = parameters.subscribeIds
            ),
            key = parameters.key
        )
        checkMessagesAllowed(parameters.groupId)
    }

    /**
     * Intents combines the intent names and subscribe ids through AppIntent.listOf. The key is
     * stored here but is not sent back in the replies above.
     */
    data class Params(
        val groupId: Long,
        val intents: List<AppIntent>,
        val key: String?
    )

    /**
     * Used as the error callback for both API calls. It turns any Throwable into an
     * AllowMessagesFromGroup error event on the command's bridge, and does nothing when that
     * bridge is null.
     */
    internal class ClientErrorHandler(
        private val command: VkUiAllowMessagesFromGroupCommand
    ) : Function1<Throwable, Unit> {
        override fun invoke(throwable: Throwable) {
            val eventName = EventNames.AllowMessagesFromGroup
            command.bridge?.run {
                sendError(eventName, AllowMessagesFromGroup.Error(createError(throwable)))
            }
        }
    }

}
