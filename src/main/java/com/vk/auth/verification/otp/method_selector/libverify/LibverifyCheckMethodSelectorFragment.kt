/*
 * Fragment for a verification method-selector screen that builds its presenter from parceled
 * arguments and gives it a way to launch activities through this fragment. extractArguments must
 * run before createPresenter, because the presenter receives the lateinit screenData read from the
 * "screenData" argument, and reading it earlier throws. The fragment also shows the
 * phone-permission bottom sheet when the presenter asks, routing the grant, dismiss and cancel
 * paths to the onGranted or onDenied callbacks.
 */
package com.vk.auth.verification.otp.method_selector.libverify

import android.Manifest
import android.content.Intent
import android.os.Bundle
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.verification.otp.method_selector.base.BaseCheckMethodSelectorFragment
import com.vk.core.ui.bottomsheet.VkConfirmationBottomSheetDialog
import com.vk.permission.PermissionHelper
import com.vk.permission.dialog.VkPermissionBottomSheetDialog
import info.dombezzabot.client.R

internal class LibverifyCheckMethodSelectorFragment : BaseCheckMethodSelectorFragment(),
    LibverifyView {

    /**
     * Set only in extractArguments; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var screenData: LibverifyScreenData.MethodSelectorAuth

    override fun attachView() {
        (presenter as LibverifyPresenter).attachView(this)
    }

    /**
     * Also passes the base class's verificationMethodState and validationSid, so those must be
     * ready when the base class calls this.
     */
    override fun createPresenter(savedInstanceState: Bundle?) = LibverifyMethodSelectorPresenter(
        verificationMethodState = verificationMethodState,
        savedInstanceState = savedInstanceState,
        presenterInfo = validationSid,
        auth = screenData,
        startActivityForResultReference = StartActivityForResultReference(this)
    )

    override fun extractArguments() {
        super.extractArguments()

        // The !! makes a missing or null "screenData" argument fail here, and the key must match
        // the one ScreenDataBundleLambda writes.
        screenData = requireArguments().getParcelable("screenData")!!
    }

    override fun showRequestPhonePermissionsDialog(onGranted: () -> Unit, onDenied: () -> Unit) {
        val title = requireContext().getString(R.string.vk_apps_phone_verify_auto_call_permission_title)
        val subtitle = requireContext().getString(R.string.vk_apps_phone_verify_auto_call_permission_subtitle)
        VkPermissionBottomSheetDialog.create(R.drawable.vk_icon_phone_outline_56, title, subtitle).apply {
            sakeaqc = R.string.vk_auth_phone_permissions_grant
            sakeaqd = R.string.vk_auth_phone_permissions_deny
            sakshs = object : VkConfirmationBottomSheetDialog.Callback {
                override fun onActionClick() {
                    // Requests READ_PHONE_STATE and READ_CALL_LOG together; success calls
                    // onGranted, while a cancel goes through MethodsLoadedListener, which calls
                    // onDenied whatever list it is given.
                    PermissionHelper.checkAndRequestPermissionsWithCallbackWithoutRationale(
                        activity = this@LibverifyCheckMethodSelectorFragment.requireActivity(),
                        permissions = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG),
                        rationaleRes = R.string.vk_permissions_call_log,
                        onSuccess = onGranted,
                        onCanceled = MethodsLoadedListener(
                            onComplete = onDenied
                        )
                    )
                }

                // Dismissing by button and cancelling the sheet both count as a denial, so the
                // presenter is always told the outcome.
                override fun onDismissClick() {
                    onDenied()
                }

                override fun onCancel() {
                    onDenied()
                }
            }
            // The sheet is shown through the child fragment manager under the tag
            // "phonePermissions".
            show(this@LibverifyCheckMethodSelectorFragment.childFragmentManager, "phonePermissions")
        }
    }

    /**
     * Function object the presenter calls to start an activity for result on this fragment, so the
     * result returns to the fragment rather than to its host activity.
     */
    class StartActivityForResultReference(
        private val receiver: LibverifyCheckMethodSelectorFragment
    ) : (Intent, Int) -> Unit {

        override fun invoke(intent: Intent, requestCode: Int) {
            receiver.startActivityForResult(intent, requestCode)
        }
    }

    companion object {
        /**
         * Writes the screen data into an extras Bundle under the same "screenData" key that
         * extractArguments reads back.
         */
        private class ScreenDataBundleLambda(
            private val screenData: LibverifyScreenData.MethodSelectorAuth
        ) : (Bundle) -> Unit {

            override fun invoke(extras: Bundle) {
                extras.putParcelable("screenData", screenData)
            }
        }
    }
}
