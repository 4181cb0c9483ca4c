/*
 * Full-screen SMS check-access screen whose presenter gets a null token and the SMS-code factor
 * turned off, so resends call initPasswordCheck with null for both. If the view is destroyed
 * before onSuccess, onAccessFlowCancel is reported through AuthLib.forEachCallback. Success
 * instead sets the flag and finishes the activity.
 */
package com.vk.auth.verification.checkaccess

import android.os.Bundle
import com.vk.auth.base.AuthPresenter
import com.vk.auth.main.AuthLib
import com.vk.auth.verification.base.BaseCheckFragment
import com.vk.auth.verification.checkaccess.SmsCheckAccessContract.SmsCheckAccessView
import com.vk.auth.verification.checkaccess.SmsCheckAccessContract.SmsCheckPresenter

internal class SmsCheckAccessFragment : BaseCheckFragment(), SmsCheckAccessView {

    private var successReceived: Boolean = false

    override fun attachView() {
        (presenter as SmsCheckPresenter).attachView(this)
    }

    override fun createPresenter(savedInstanceState: Bundle?): AuthPresenter<*> {
        return SmsCheckAccessPresenter(state, savedInstanceState, validationSid, presenterInfo, null, false)
    }

    override fun onDestroyView() {
        if (!successReceived) {
            AuthLib.forEachCallback { it.onAccessFlowCancel() }
        }
        super.onDestroyView()
    }

    // SmsCheckAccessView
    override fun onSuccess() {
        successReceived = true
        activity?.finish()
    }
}
