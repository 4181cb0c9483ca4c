/*
 * Abstract SMS check-access screen that attaches itself to an SmsCheckAccessPresenter built from
 * inherited fields, including token and the SMS-code factor flag. onSuccess marks success and
 * finishes the host activity. Destroying the view without that mark reports onAccessFlowCancel
 * through AuthLib.forEachCallback.
 */
package com.vk.auth.verification.checkaccess

import android.os.Bundle
import com.vk.auth.base.AuthPresenter
import com.vk.auth.main.AuthLib
import com.vk.auth.verification.base.BaseCheckFragment
import com.vk.auth.verification.checkaccess.SmsCheckAccessContract.SmsCheckAccessView
import com.vk.auth.verification.checkaccess.SmsCheckAccessContract.SmsCheckPresenter

internal abstract class BaseSmsCheckAccessFragment : BaseCheckFragment(), SmsCheckAccessView {

    /**
     * Set only in onSuccess; onDestroyView reads it to tell a finished flow from a cancelled one.
     */
    private var successReceived: Boolean = false

    override fun attachView() {
        (presenter as SmsCheckPresenter).attachView(this)
    }

    override fun createPresenter(savedInstanceState: Bundle?): AuthPresenter<*> {
        return SmsCheckAccessPresenter(state, savedInstanceState, validationSid, presenterInfo, token, useSmsCodeFactor)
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
