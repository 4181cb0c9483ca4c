/*
 * Acts as the Android view side of the VK OAuth flow for a DefaultAuthActivity. It shows dialogs,
 * toasts and a delayed progress dialog, and finishes the activity when an error is shown,
 * confirmed or cancelled. The router info supplies the service, silent-auth info, args and goal
 * once, at construction. The activate resulter records a confirmed link only for CONNECT.
 * getResult later reports that flag for CONNECT, while the other goals pass through the caller's
 * fallback. The presenter is a public nullable field that is assigned from outside.
 */
package com.vk.auth.oauth

import android.widget.Toast
import com.vk.auth.DefaultAuthActivity
import com.vk.auth.commonerror.delegate.DefaultCommonApiErrorViewDelegate
import com.vk.auth.main.AuthCallback
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.core.dialogs.alert.base.VkBaseAlertDialog
import com.vk.superapp.browser.ui.router.StackSuperrappUiRouter
import com.vk.superapp.core.ui.VkDelayedProgressDialog
import com.vk.superapp.core.ui.VkDialogInterface
import com.vk.superapp.utils.styledSak
import info.dombezzabot.client.R
import superapp.SuperappBridgeRegistry

internal class VkOauthActivityDelegate(
    private val activity: DefaultAuthActivity,
    info: VkOAuthRouterInfo
) : ActivityDelegateView {

    var presenter: VkOAuthServicePresenter? = null

    private val service = info.oAuthService
    private val silentAuthInfo = info.silentAuthInfo
    private val extras = info.args
    private val goal = info.goal
    /**
     * Set only by activateResulter on a confirmed link while the goal is CONNECT, and read by
     * getResult.
     */
    private var isConnected = false

    private var uiLocked = false
    private var progressDialog: VkDelayedProgressDialog? = null

    class OAuthConnectResultNotifier(private val result: VkOAuthConnectionResult) : (AuthCallback) -> Unit {
        override fun invoke(callback: AuthCallback) {
            callback.onOAuthConnectResult(result)
        }
    }

    class FinishActivityCallback(private val delegate: VkOauthActivityDelegate) : (VkDialogInterface) -> Unit {
        override fun invoke(dialog: VkDialogInterface) {
            delegate.activity.finish()
        }
    }

    private val activateResulter = object : VkOAuthServiceActivateResulter {
        override fun onConfirmationCodeSent(action: (() -> Unit)?) {
            // The confirmation-code action runs only for AUTHENTICATE; for any other goal it is
            // dropped without being invoked.
            if (goal == VkOAuthGoal.AUTHENTICATE) {
                action?.invoke()
            }
        }

        override fun onLinkedConfirmed() {
            if (goal == VkOAuthGoal.CONNECT) {
                isConnected = true
            }
        }
    }

    /**
     * With goal PASSWORD_RESET, getResult(true) returns true. With CONNECT it returns false until
     * onLinkedConfirmed has fired.
     */
    fun getResult(fallback: Boolean): Boolean = when (goal) {
        VkOAuthGoal.AUTHENTICATE, VkOAuthGoal.PASSWORD_RESET -> fallback
        VkOAuthGoal.CONNECT -> isConnected
    }

    override fun createCommonApiErrorViewDelegate(): DefaultCommonApiErrorViewDelegate {
        // Dismissing the common API error view finishes the activity.
        return DefaultCommonApiErrorViewDelegate(
            activity = activity,
            onDismissListener = { activity.finish() }
        )
    }

    override fun showDialog(
        title: String?,
        message: String,
        positiveText: String?,
        onPositive: (() -> Unit)?,
        negativeText: String?,
        onNegative: (() -> Unit)?,
        cancelable: Boolean,
        onCancel: (() -> Unit)?,
        onDismiss: (() -> Unit)?
    ) {
        val builder = VkBaseAlertDialog.Builder(activity.styledSak())
            .apply { saksfa = cancelable }
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText) { _, _ -> onPositive?.invoke() }
            .setOnCancelListener { onCancel?.invoke() }
            .setOnDismissListener { onDismiss?.invoke() }

        // The negative button is added only when its text is non-null, so passing null gives a
        // dialog with a single button.
        if (negativeText != null) {
            builder.setNegativeButton(negativeText) { _, _ -> onNegative?.invoke() }
        }

        builder.show()
    }

    override fun showErrorMessage(message: String) {
        val title = activity.getString(R.string.vk_auth_error)
        val positiveButton = activity.getString(R.string.vk_ok)
        // Pressing OK and cancelling the dialog both finish the activity; no negative button is
        // shown.
        showDialog(title, message, positiveButton, activity::finish, null, null, true, activity::finish)
    }

    override fun showErrorToast(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        activity.finish()
    }

    override fun setUiLocked(locked: Boolean) = Unit

    override fun showProgress(show: Boolean) {
        if (show) {
            // The loading dialog is built only once, wrapped with a delay value of 150, and reused
            // by later show calls, so repeated calls don't stack dialogs.
            progressDialog = progressDialog ?: VkDelayedProgressDialog(
                (SuperappBridgeRegistry.superappUiRouter as StackSuperrappUiRouter).createLoadingDialog(activity, true),
                150L
            )
            progressDialog?.show()
        } else {
            // The dialog is dismissed but kept, so the next show reuses it.
            progressDialog?.dismiss()
        }
    }

    override fun showError(error: VkAuthErrorsUtils.VkError) {
        super.showError(error)
    }
}
