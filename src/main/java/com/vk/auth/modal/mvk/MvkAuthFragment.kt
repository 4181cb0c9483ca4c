/*
 * Shows a bottom sheet that asks the user to confirm an auth request, logs the screen to the
 * registration funnel and creates an MvkAuthPresenter bound to itself. On success the presenter
 * calls showGoToBrowserDialog and closeModal. Closing or cancelling the sheet also finishes the
 * host activity when that host is a ModalAuthHostActivity.
 */
package com.vk.auth.modal.mvk

import android.content.Context
import androidx.annotation.StringRes
import com.vk.auth.commonerror.delegate.DefaultCommonApiErrorViewDelegate
import com.vk.auth.modal.base.ModalAuthBottomSheet
import com.vk.auth.modal.base.ModalAuthContract
import com.vk.auth.modal.base.ModalAuthHostActivity
import com.vk.auth.modal.base.ModalAuthInfo
import com.vk.auth.utils.AlertDialogCreatorUtils
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.stat.sak.scheme.SchemeStatSak
import info.dombezzabot.client.R

internal class MvkAuthFragment : ModalAuthBottomSheet<Any>(), MvkAuthContract.View {
    /**
     * Read again from the fragment arguments on each access; the "info" key must hold a
     * ModalAuthInfo or the non-null assertion throws.
     */
    override val initData: ModalAuthInfo
        get() = arguments?.getParcelable<ModalAuthInfo>("info")!!

    override val eventScreen: SchemeStatSak.EventScreen
        get() = SchemeStatSak.EventScreen.ENTRY_ASK_CONFIRM

    init {
        // Cancelling finishes only a ModalAuthHostActivity host; any other host activity stays
        // open.
        setOnCancelListener {
            if (activity is ModalAuthHostActivity) requireActivity().finish()
        }
    }

    @StringRes
    override fun titleRes(): Int = R.string.vk_mvk_auth_title

    override fun trackScreenStart() {
        with(initData) {
            with(RegistrationFunnel) {
                trackScreenOnUi(
                    eventScreen = SchemeStatSak.EventScreen.ENTRY_ASK_CONFIRM,
                    fields = arrayListOf(
                        createFieldItem(SchemeStatSak.RegistrationFieldItem.Name.AUTH_CODE_ID, authId),
                        createFieldItem(SchemeStatSak.RegistrationFieldItem.Name.APP_ID, "${consentScreenInfo?.appId}")
                    )
                )
            }
        }
    }

    override fun createPresenter(
        context: Context?,
        view: ModalAuthContract.View
    ): ModalAuthContract.Presenter {
        // Passes itself rather than view because the presenter's type bounds need both
        // MvkAuthContract.View and RegistrationFunnelHost, which the parameter type does not give.
        return MvkAuthPresenter(context, this)
    }

    /**
     * Hides the sheet first, then finishes a ModalAuthHostActivity host; the presenter calls this
     * on every success path.
     */
    override fun closeModal() {
        hide()
        if (activity is ModalAuthHostActivity) {
            requireActivity().finish()
        }
    }

    override fun createCommonApiErrorViewDelegate(): DefaultCommonApiErrorViewDelegate {
        return DefaultCommonApiErrorViewDelegate(requireContext())
    }

    /**
     * Logs the success alert screen, then shows a title-and-message alert; it does not close the
     * sheet, so callers follow it with closeModal.
     */
    fun showGoToBrowserDialog() {
        with(initData) {
            with(RegistrationFunnel) {
                trackScreenOnUi(
                    eventScreen = SchemeStatSak.EventScreen.ALERT_AUTH_SUCCESS,
                    fields = buildIdFields(
                        eventScreen = eventScreen,
                        authId = authId,
                        appId = consentScreenInfo?.appId.toString()
                    ),
                    eventScreen
                )
            }
        }
        AlertDialogCreatorUtils.showAlertDialog(
            context = requireContext(),
            titleId = R.string.vk_mvk_auth_success_title,
            messageId = R.string.vk_mvk_auth_success_message
        )
    }
}
