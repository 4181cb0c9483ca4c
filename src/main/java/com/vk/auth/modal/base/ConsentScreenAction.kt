/*
 * Opens the consent bottom sheet when invoked, using the initial data of the presenter's view,
 * which must be a ModalAuthBottomSheet. It throws IllegalStateException if scopeScreenInfo is
 * null, before any fragment is created.
 */
package com.vk.auth.modal.base

import android.os.Bundle

import com.vk.auth.ui.consent.VkConsentScreenBottomSheetFragment

internal class ConsentScreenAction(private val presenter: ModalAuthPresenter<ModalAuthContract.View>) : () -> Unit {

    override fun invoke() {
        (presenter.view as ModalAuthBottomSheet).apply {
            val info = initData
            val consentInfo = info.scopeScreenInfo
                ?: throw IllegalStateException("Modal Auth: ConsentScreenInfo must not be null")

            VkConsentScreenBottomSheetFragment().also {
                // Arguments are attached before show so the fragment has them once it is created.
                it.arguments = Bundle(2).apply {
                    putParcelable("consent_info", consentInfo)
                    putString("avatarUrl", info.userAvatar)
                }
                it.show(requireActivity().supportFragmentManager, "consentFragment")
            }
        }
    }
}
