/*
 * Handles a confirmed QR login only by closing the modal. It shows no alert and opens no browser.
 */
package com.vk.auth.modal.qr

import android.content.Context
import com.vk.auth.modal.base.ModalAuthPresenter
import com.vk.registration.funnels.RegistrationFunnelHost
import com.vk.superapp.api.dto.qr.QrInfoResponse

internal class QrAuthPresenter<out V>(context: Context?, view: V) :
    ModalAuthPresenter<V>(context, view)
    where V : QrAuthContract.View,
          V : RegistrationFunnelHost {

    private val authView = view

    override fun onSuccessAuthAction(response: QrInfoResponse) {
        authView.closeModal()
    }
}
