/*
 * Shows a verification check screen backed by a LibverifyPresenter and asks for phone permissions
 * when the presenter requests them. createArgs packs the screen data into the fragment arguments,
 * extractArguments reads it back into screenData, and createPresenter then hands it to the
 * presenter. The permission sheet sends every outcome to exactly one of the two callbacks the
 * presenter supplies.
 */
package com.vk.auth.verification.libverify

import android.Manifest
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.vk.auth.base.AuthPresenter
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.auth.verification.base.BaseCheckFragment
import com.vk.core.ui.bottomsheet.VkConfirmationBottomSheetDialog
import com.vk.permission.PermissionHelper
import com.vk.permission.dialog.VkPermissionBottomSheetDialog
import info.dombezzabot.client.R

class LibverifyCheckFragment : BaseCheckFragment(), LibverifyCheckContract.LibverifyView {
    companion object {
        private const val SCREEN_DATA_KEY = "screenData"

        /**
         * For Auth data the mask is shown as is; any other variant has its phone formatted in
         * Russian-specific mode. The full data also goes into the bundle under SCREEN_DATA_KEY.
         */
        fun createArgs(context: FragmentActivity, data: LibverifyScreenData): Bundle {
            return createBundle(
                phone = when (data) {
                    is LibverifyScreenData.Auth -> data.phoneMask
                    else -> VkPhoneFormatUtils.formatPhone(context, data.phone, mode = VkPhoneFormatUtils.PhoneFormatterMode.RUSSIAN_SPECIFIC)
                },
                sid = data.sid,
                presenterInfo = data.presenterInfo,
                codeLength = 1,
                extandArgs = { it.putParcelable(SCREEN_DATA_KEY, data) }
            )
        }
    }

    /**
     * This is set only by extractArguments, so reading it earlier, for example in createPresenter,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var screenData: LibverifyScreenData

    override fun attachView() {
        (presenter as LibverifyCheckContract.LibverifyPresenter).attachView(this)
    }

    override fun createPresenter(savedInstanceState: Bundle?): AuthPresenter<*> {
        return LibverifyPresenter(codeState, savedInstanceState, screenData)
    }

    override fun extractArguments() {
        super.extractArguments()
        // The !! throws if the arguments were not built through createArgs and so lack the screen
        // data.
        screenData = requireArguments().getParcelable(SCREEN_DATA_KEY)!!
    }

    /**
     * The callbacks are held inside the sheet's callback object, so the outcome reaches the
     * presenter after the user acts.
     */
    override fun showRequestPhonePermissionsDialog(grantCallback: () -> Unit, denyCallback: () -> Unit) {
        val title = requireContext().getString(R.string.vk_apps_phone_verify_auto_call_permission_title)
        val subtitle = requireContext().getString(R.string.vk_apps_phone_verify_auto_call_permission_subtitle)
        val dialog = VkPermissionBottomSheetDialog.create(drawable = R.drawable.vk_icon_phone_outline_56, title = title, subtitle = subtitle).apply {
            grantButtonTextRes = R.string.vk_auth_phone_permissions_grant
            denyButtonTextRes = R.string.vk_auth_phone_permissions_deny
            callback = object : VkConfirmationBottomSheetDialog.Callback {
                private val fragment: Fragment = this@LibverifyCheckFragment
                private val permissions = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG)
                private val grantCallbackRef = grantCallback
                private val denyCallbackRef = denyCallback

                override fun onActionClick() {
                    // Granting runs grantCallbackRef, and a refusal at the system prompt still
                    // ends in denyCallbackRef.
                    PermissionHelper.checkAndRequestPermissionsWithCallbackWithoutRationale(fragment.requireActivity(), permissions, R.string.vk_permissions_call_log, grantCallbackRef) {
                        denyCallbackRef()
                    }
                }

                // Cancelling or dismissing the sheet counts as a denial, the same as refusing at
                // the system prompt.
                override fun onCancel() {
                    denyCallbackRef()
                }

                override fun onDismissClick() {
                    denyCallbackRef()
                }
            }
        }
        dialog.show(childFragmentManager, "phonePermissions")
    }
}
