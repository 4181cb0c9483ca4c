/*
 * Shows a bottom sheet that asks the user to confirm a QR-code login and logs its start to the
 * registration funnel with the code source, code id and app id. It creates a QrAuthPresenter bound
 * to itself, which calls closeModal on success. Closing or cancelling also finishes the host
 * activity when that host is a ModalAuthHostActivity.
 */
package com.vk.auth.modal.qr

import android.content.Context
import androidx.annotation.StringRes
import com.vk.auth.commonerror.delegate.DefaultCommonApiErrorViewDelegate
import com.vk.auth.modal.base.ModalAuthBottomSheet
import com.vk.auth.modal.base.ModalAuthContract
import com.vk.auth.modal.base.ModalAuthHostActivity
import com.vk.auth.modal.base.ModalAuthInfo
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.stat.sak.scheme.SchemeStatSak
import info.dombezzabot.client.R

internal class QrAuthFragment : ModalAuthBottomSheet<Any>(), QrAuthContract.View {
    override val initData: ModalAuthInfo
        get() = arguments?.getParcelable<ModalAuthInfo>("info")!!

    override val eventScreen: SchemeStatSak.EventScreen
        get() = SchemeStatSak.EventScreen.QR_CODE_ASK_CONFIRM

    init {
        // Only a ModalAuthHostActivity host is finished on cancel.
        setOnCancelListener {
            if (activity is ModalAuthHostActivity) requireActivity().finish()
        }
    }

    @StringRes
    override fun titleRes(): Int = R.string.vk_qr_auth_title

    override fun trackScreenStart() {
        with(initData) {
            with(RegistrationFunnel) {
                trackScreenOnUi(
                    eventScreen = SchemeStatSak.EventScreen.QR_CODE_ASK_CONFIRM,
                    fields = arrayListOf(
                        createFieldItem(
                            SchemeStatSak.RegistrationFieldItem.Name.QR_CODE_SOURCE,
                            if (isExternalCameraFlow) "external_camera" else "internal_camera",
                        ),
                        createFieldItem(SchemeStatSak.RegistrationFieldItem.Name.QR_CODE_ID, authId),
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
        // Passes itself so the presenter gets both QrAuthContract.View and RegistrationFunnelHost,
        // which its type bounds require.
        return QrAuthPresenter(context, this)
    }

    /**
     * Hides the sheet before finishing a ModalAuthHostActivity host.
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
}
