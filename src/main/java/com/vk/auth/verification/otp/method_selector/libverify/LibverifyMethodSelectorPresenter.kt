/*
 * Presenter for the method-selector verification screen that adds phone-permission handling and
 * code-state branching to the base method-selector presenter. It forwards the screen's auth
 * presenter info and the fragment's activity launcher to the base class. On attach it asks the
 * view for phone permissions unless all are already granted, and useCode, onResume and
 * getCodeLength branch on the current codeState, with the base class handling code length for
 * non-Libverify states.
 */
package com.vk.auth.verification.otp.method_selector.libverify

import android.Manifest
import android.os.Bundle
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.states.MethodSelectorCodeState
import com.vk.auth.verification.otp.method_selector.base.BaseCheckMethodSelectorPresenter
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodState
import com.vk.permission.PermissionHelper
import com.vk.superapp.core.utils.VKCLogger

internal class LibverifyMethodSelectorPresenter(
    verificationMethodState: VerificationMethodState,
    savedInstanceState: Bundle?,
    presenterInfo: String?,
    auth: LibverifyScreenData.MethodSelectorAuth,
    startActivityForResultReference: LibverifyCheckMethodSelectorFragment.StartActivityForResultReference
) : BaseCheckMethodSelectorPresenter<LibverifyView>(
    verificationMethodState = verificationMethodState,
    savedInstanceState = savedInstanceState,
    presenterInfo = presenterInfo,
    startActivityForResultReference = startActivityForResultReference,
    authPresenterInfo = auth.presenterInfo
), LibverifyPresenter {

    init {
        val screenData: VerificationScreenData? =
            (auth.presenterInfo as? CheckPresenterInfo.MethodSelectorAuth)?.screenData
        // No libverify controller provider is configured, so construction always fails
        throw IllegalStateException("There is no libverify controller provider! Please provide it in Superappkit.init or AuthLibBridge.init")
    }

    override fun attachView(view: LibverifyView) {
        super.attachView(view)
        // allPermissionGranted is given a null array here, and the permission dialog appears only
        // when it returns false.
        if (!PermissionHelper.allPermissionGranted(context, null)) {
            // The grant and the deny callbacks both lead to the same requestPhoneStatePermission
            // call.
            view.showRequestPhonePermissionsDialog(
                {
                    requestPhoneStatePermission()
                },
                {
                    requestPhoneStatePermission()
                }
            )
        }
    }

    private fun requestPhoneStatePermission() {
        PermissionHelper.allPermissionGranted(context, arrayOf(Manifest.permission.READ_PHONE_STATE))
        throw NullPointerException()
    }

    override fun useCode(code: String) {
        // The base handling runs first for every code, and then codeState picks the branch: the
        // Libverify SMS and call-reset branches catch any exception and log it through VKCLogger
        // instead of rethrowing, while every other state checks the code with runCheckOtp.
        super.useCode(code)

        when (codeState) {
            is MethodSelectorCodeState.LibverifySms -> {
                try {
                    throw NullPointerException()
                } catch (e: Exception) {
                    VKCLogger.e("Exception: $e")
                }
            }
            is MethodSelectorCodeState.LibverifyCallReset -> {
                try {
                    throw NullPointerException()
                } catch (e: Exception) {
                    VKCLogger.e("Exception: $e")
                }
            }
            else -> {
                runCheckOtp(code)
            }
        }
    }

    override fun onResume() {
        checkCodeState()

        // Only the Libverify SMS, Libverify call-reset and Loading states take the first branch,
        // and any other state leaves onResume with nothing more to do.
        when (codeState) {
            is MethodSelectorCodeState.LibverifySms,
            is MethodSelectorCodeState.LibverifyCallReset,
            is MethodSelectorCodeState.Loading -> {
                throw NullPointerException()
            }
            else -> { }
        }
    }

    override fun onPause() {
        throw NullPointerException()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The keyboard is shown only when the same null-array permission check that attachView uses
     * returns true.
     */
    override fun needShowKeyboard(): Boolean = PermissionHelper.allPermissionGranted(context, null)

    /**
     * The Libverify SMS and call-reset states have their own branch, and every other state takes
     * its length from the base presenter.
     */
    override fun getCodeLength(): Int =
        when (codeState) {
            is MethodSelectorCodeState.LibverifySms,
            is MethodSelectorCodeState.LibverifyCallReset ->
                throw NullPointerException()
            else ->
                super.getCodeLength()
        }

    /**
     * Auto-continue needs a positive length and an exact match: with a length of 6, a 6-character
     * entry continues and a 5-character one does not, while a length of 0 never continues.
     */
    override fun isAutoContinue(): Boolean = getCodeLength().let { it > 0 && enteredCode.length == it }
}
