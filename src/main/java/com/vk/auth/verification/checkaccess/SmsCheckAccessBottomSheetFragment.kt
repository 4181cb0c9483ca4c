/*
 * Bottom-sheet variant of the SMS check-access screen. It uses its own layout and a default common
 * API error delegate, and builds an SmsCheckAccessPresenter from inherited fields, including token
 * and the SMS-code factor flag. Both success and dismissal finish the host activity.
 */
package com.vk.auth.verification.checkaccess

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.vk.auth.commonerror.delegate.DefaultCommonApiErrorViewDelegate
import com.vk.auth.verification.base.BaseCheckBottomSheetFragment
import com.vk.auth.verification.checkaccess.SmsCheckAccessContract.SmsCheckAccessView
import com.vk.auth.verification.checkaccess.SmsCheckAccessContract.SmsCheckPresenter
import info.dombezzabot.client.R

internal class SmsCheckAccessBottomSheetFragment : BaseCheckBottomSheetFragment<SmsCheckPresenter>(), SmsCheckAccessView {
    override fun changeDeviceName(name: String?) {
        TODO()
    }
    override val layoutId: Int = R.layout.vk_auth_check_bottom_sheet_fragment

    override fun attachView() {
        (presenter as SmsCheckPresenter).attachView(this)
    }

    override fun createCommonApiErrorViewDelegate(): DefaultCommonApiErrorViewDelegate {
        return DefaultCommonApiErrorViewDelegate(requireContext())
    }

    override fun createPresenter(savedInstanceState: Bundle?): SmsCheckAccessPresenter {
        return SmsCheckAccessPresenter(state, savedInstanceState, validationSid, presenterInfo, token, useSmsCodeFactor)
    }

    /**
     * Finishes the host activity first, then calls super.onDismiss. run executes on the result of
     * the safe call even when that result is null, so super is reached without an activity too.
     */
    override fun onDismiss(dialog: DialogInterface) = activity?.finish().run {
        super.onDismiss(dialog)
    }

    // SmsCheckAccessView
    override fun onSuccess() {
        // Unlike the full-screen fragments, no cancel callback is sent when this view is torn
        // down.
        activity?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The navigation icon hands control to the activity's back handling.
        view.findViewById<ImageView>(R.id.check_password_navigation_icon).setOnClickListener { activity?.onBackPressed() }
        super.onViewCreated(view, savedInstanceState)
    }

}
