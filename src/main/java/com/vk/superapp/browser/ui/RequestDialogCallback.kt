/*
 * Handles the user's answer to a request dialog and reports the SHOW_REQUEST_BOX result back to
 * the web page. Cancelling or a plain dismiss reports a user-denied failure. Confirming sends the
 * request through the superapp API with a progress view, then reports success or the API error.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.user.WebUserShortInfo
import com.vk.superapp.bridges.SuperappUiRouterBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import kotlinx.coroutines.selects.wrapProgress
import org.json.JSONObject
import superapp.SuperappBridgeProvider

class RequestDialogCallback(
    private val view: VkBrowserView,
    private val application: WebApiApplication,
    private val userInfo: WebUserShortInfo,
    private val message: String,
    private val requestKey: String
) : SuperappUiRouterBridge.OnDialogCallback {

    /**
     * Set by onCancel and onOk; onDismiss checks it, so a dismiss that follows either one sends no
     * extra failure event.
     */
    private var cancelled = false

    override fun onCancel() {
        cancelled = true
        view.browser.sendFailureEvent(JsApiMethodType.SHOW_REQUEST_BOX, VkAppsErrors.Client.USER_DENIED, null)
    }

    override fun onDismiss() {
        if (!cancelled) {
            view.browser.sendFailureEvent(JsApiMethodType.SHOW_REQUEST_BOX, VkAppsErrors.Client.USER_DENIED, null)
        }
    }

    override fun onOk() {
        // Set before the request starts, so a dismiss after confirming cannot report USER_DENIED
        // while the send is still running.
        cancelled = true
        view.disposables.add(
            SuperappBridgeProvider.superappApi.app.send(
                application.id,
                userInfo.userId,
                message,
                requestKey
            ).toUiObservable(null).wrapProgress(view.progressView).subscribe(
                {
                    view.browser.sendSuccessEvent(
                        JsApiMethodType.SHOW_REQUEST_BOX,
                        JSONObject().put("success", true)
                    )
                },
                {
                    // API errors are turned into an apps error and reported through
                    // sendEventFailed, not the user-denied path.
                    view.browser.sendEventFailed(
                        JsApiMethodType.SHOW_REQUEST_BOX, VkAppsErrors.createForApi(it, null, null)
                    )
                }
            )
        )
    }
}
