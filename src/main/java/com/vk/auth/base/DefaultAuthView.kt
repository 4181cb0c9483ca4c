/*
 * Implements AuthView on a FragmentActivity: errors appear as alert dialogs or long toasts, and
 * progress appears through a delayed dialog built from the superapp UI router. showErrorMessage is
 * built on showDialog and adds a fixed error title and a single OK button.
 */
package com.vk.auth.base

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.vk.auth.commonerror.delegate.DefaultCommonApiErrorViewDelegate
import com.vk.core.dialogs.alert.base.VkBaseAlertDialog
import com.vk.superapp.browser.ui.router.StackSuperrappUiRouter
import com.vk.superapp.core.ui.VkDelayedProgressDialog
import info.dombezzabot.client.R
import superapp.SuperappBridgeRegistry

open class DefaultAuthView(
    private val activity: FragmentActivity
) : AuthView {

    private var progressDialog: VkDelayedProgressDialog? = null

    override fun createCommonApiErrorViewDelegate(): DefaultCommonApiErrorViewDelegate {
        return DefaultCommonApiErrorViewDelegate(activity)
    }

    override fun setUiLocked(isLocked: Boolean) {
    }

    override fun showDialog(
        title: String?,
        message: String,
        positiveButtonText: String?,
        positiveAction: (() -> Unit)?,
        negativeButtonText: String?,
        negativeAction: (() -> Unit)?,
        cancelable: Boolean,
        onCancelListener: (() -> Unit)?,
        onDismissListener: (() -> Unit)?
    ) {
        // The positive button is always added, even when its text is null; the cancel and dismiss
        // callbacks run only if their lambdas are given.
        VkBaseAlertDialog.Builder(activity)
            .setCancelable(cancelable)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButtonText) { _, _ -> positiveAction?.invoke() }
            .setOnCancelListener { onCancelListener?.invoke() }
            .setOnDismissListener { onDismissListener?.invoke() }
            .also {
                // The negative button exists only when its text is given, so a negativeAction
                // without text is ignored.
                if (negativeButtonText != null) {
                    it.setNegativeButton(negativeButtonText) { _, _ -> negativeAction?.invoke() }
                }
            }
            .show()
    }

    override fun showErrorMessage(message: String) {
        showDialog(
            title = activity.getString(R.string.vk_auth_error),
            message = message,
            positiveButtonText = activity.getString(R.string.vk_ok),
            positiveAction = null,
            negativeButtonText = null,
            negativeAction = null,
            cancelable = true,
            onCancelListener = null
        )
    }

    override fun showErrorToast(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    override fun showProgress(show: Boolean) {
        // The dialog is created on the first call and reused after that, even if the first call
        // only hides progress. The registered UI router must be a StackSuperrappUiRouter, or the
        // cast throws.
        if (progressDialog == null) {
            progressDialog = VkDelayedProgressDialog(
                (SuperappBridgeRegistry.getSuperappUiRouter() as StackSuperrappUiRouter).createLoadingDialog(activity, true),
                150L
            )
        }
        if (show) {
            progressDialog?.show()
        } else {
            progressDialog?.dismiss()
        }
    }

}
