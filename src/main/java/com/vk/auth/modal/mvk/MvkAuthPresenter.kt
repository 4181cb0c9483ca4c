/*
 * Handles a confirmed auth by opening the user's chosen browser app or, failing that, showing the
 * fragment's success alert. It maps the browser name held in the presenter's Normal state to a
 * package through BrowserUtils.browserList and checks the FeatureRedirect toggle. Every branch
 * ends in the fragment's closeModal.
 */
package com.vk.auth.modal.mvk

import android.content.Context
import com.vk.api.sdk.browser.BrowserUtils
import com.vk.auth.modal.base.ModalAuthContract
import com.vk.auth.modal.base.ModalAuthPresenter
import com.vk.registration.funnels.RegistrationFunnelHost
import com.vk.superapp.api.dto.qr.QrInfoResponse
import com.vk.toggle.FeatureManager

internal class MvkAuthPresenter<out V>(context: Context?, view: V) :
    ModalAuthPresenter<V>(context, view)
    where V : MvkAuthContract.View,
          V : RegistrationFunnelHost {

    private val authView = view

    override fun onSuccessAuthAction(response: QrInfoResponse) {
        val defaultBrowserPackageState = BrowserUtils.browserList
        // The presenter state must be ModalAuthContract.State.Normal at this point; any other
        // state makes the cast throw.
        val defaultBrowserName = (state as ModalAuthContract.State.Normal)
            .browserName
        // A browser name with no entry in the map yields null, which counts as missing below.
        val defaultBrowserPackageName = defaultBrowserPackageState[defaultBrowserName]

        val defaultBrowserPackageNameMissing = defaultBrowserPackageName.isNullOrEmpty()

        // Launches the chosen browser when redirect is enabled, otherwise only shows the success dialog
        (authView as MvkAuthFragment).apply {
            if (
                defaultBrowserPackageNameMissing ||
                FeatureManager.isFeatureEnabled(FeatureRedirect()).not()
            ) {
                showGoToBrowserDialog()
                closeModal()
                return
            }

            // Any exception while starting the browser falls back to the success alert, and
            // finally closes the modal whether or not the launch worked.
            requireContext().packageManager
                .getLaunchIntentForPackage(defaultBrowserPackageName!!)
                .also { intent ->
                    try {
                        requireContext().startActivity(intent)
                    } catch (ignored: Exception) {
                        showGoToBrowserDialog()
                    } finally {
                        closeModal()
                    }
                }
        }
    }

    class FeatureRedirect : FeatureManager.FeatureType {
        /**
         * FeatureManager looks up this key; while it is disabled, success never opens a browser.
         */
        override val key = "sak_browser_redirect_mvk_auth"
    }
}
