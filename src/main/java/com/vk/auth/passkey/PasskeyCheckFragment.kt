/*
 * Runs the passkey sign-in check screen and passes the user's actions to a presenter built from
 * the parcelable check info in the fragment arguments. onCreateView inflates the layout, creates a
 * non-cancelable loading dialog wrapped in VkDelayedProgressDialog, and binds the title, subtitle
 * and two buttons. onViewCreated then attaches the view and starts the passkey sign-in, so the
 * presenter is driven only after those views exist. The presenter calls back into updateContent,
 * showProgress and showMethodSelectorView, and onDetach detaches it and dismisses the dialog.
 */
package com.vk.auth.passkey

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.gms.measurement.internal.zzdb
import com.vk.auth.DefaultAuthUiManager
import com.vk.auth.base.BaseAuthFragment
import com.vk.auth.ui.VkAuthToolbar
import com.vk.auth.verification.method_selection.api.MethodSelectorAdditionalData
import com.vk.auth.verification.method_selection.api.MethodSelectorCallbackImpl
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.setVisible
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.core.ui.VkDelayedProgressDialog
import info.dombezzabot.client.R
import superapp.SuperappBridgeRegistry

class PasskeyCheckFragment : BaseAuthFragment<PasskeyCheckContract.Presenter>(), PasskeyCheckContract.View {

    override fun createPresenter(savedInstanceState: Bundle?): PasskeyCheckContract.Presenter =
        PasskeyCheckPresenter(getPasskeyCheckInfo(), requireActivity())

    override val eventScreen = SchemeStatSak.EventScreen.OTHER

    /**
     * The lambdas read presenter only when the selector calls back, so building this callback at
     * construction, before createPresenter runs, does not touch the presenter.
     */
    private val methodSelectorCallback = MethodSelectorCallbackImpl(
        onRestoreMethodSelectorClick = { presenter.onRestoreMethodSelectorClicked() },
        onVerificationMethodType = { presenter.onVerificationTypeClick(it) },
    )
    private val methodSelector = zzdb()

    private lateinit var progressDialog: VkDelayedProgressDialog
    private lateinit var title: TextView
    private lateinit var subtitle: TextView
    private lateinit var retryButton: Button
    private lateinit var alternativeButton: Button

    // Reads the check info passed in the fragment arguments; fails if it is absent.
    private fun getPasskeyCheckInfo(): PasskeyCheckInfo {
        // From API 33 the typed getParcelable overload is used, and older versions fall back to
        // the deprecated untyped one; both yield null when there are no arguments or no such key.
        val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("passkey_check_info", PasskeyCheckInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<PasskeyCheckInfo>("passkey_check_info")
        }
        return info!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = LayoutInflater.from(context)
            .inflate(
                R.layout.vk_auth_passkey_fragment,
                container,
                false
            )

        // With cancelable set to false, a back press does not close the loading dialog while the
        // presenter's work runs.
        val dialog = SuperappBridgeRegistry.superappUiRouter.createLoadingDialog(
            context = requireActivity(),
            cancelable = false
        )
        progressDialog = VkDelayedProgressDialog(dialog)

        toolbarView = view.findViewById<VkAuthToolbar>(R.id.toolbar).apply {
            setPicture(DefaultAuthUiManager.getToolbarPicture(requireContext()))
        }
        title = view.findViewById(R.id.passkey_failed_attempt_title)
        subtitle = view.findViewById(R.id.passkey_failed_attempt_subtitle)
        // Clicks on both buttons go to the presenter, while their visibility and labels are set
        // later by updateContent.
        retryButton = view.findViewById<Button>(R.id.passkey_failed_attempt_retry).apply {
            setOnClickListenerWithLock { presenter.onRetryAuth() }
        }
        alternativeButton = view.findViewById<Button>(R.id.passkey_failed_attempt_restore_account).apply {
            setOnClickListenerWithLock { presenter.onAlternativeClick() }
        }

        return view
    }

    /**
     * The presenter is detached first so it stops calling into this view, then the dialog is
     * dismissed at once rather than left on screen.
     */
    override fun onDetach() {
        super.onDetach()
        presenter.detachView()
        progressDialog.dismissNow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching must come before startSignInViaPasskey so the presenter has a view to report
        // progress and content to.
        presenter.attachView(this)
        presenter.startSignInViaPasskey()
    }

    /**
     * Locking the UI does nothing on this screen.
     */
    override fun setUiLocked(lock: Boolean) = Unit

    override fun showMethodSelectorView() {
        // The arguments are read again here, so sid and login match what the presenter was created
        // with; login is sent as the masked phone and PASSKEY as the available types.
        val arguments = getPasskeyCheckInfo()

        val fragmentManager = requireActivity().supportFragmentManager
        val additionalData = MethodSelectorAdditionalData(
            sid = arguments.sid,
            maskedPhone = arguments.login,
            availableTypes = VerificationMethodTypes.PASSKEY
        )
        methodSelector.showSelector(fragmentManager, methodSelectorCallback, additionalData)
    }

    override fun showProgress(show: Boolean) = if (show) {
        progressDialog.show()
    } else {
        progressDialog.dismiss()
    }

    /**
     * Every state sets the title and subtitle, but only Error shows both buttons with its own
     * labels; any other state hides them with setGone so they take no space.
     */
    override fun updateContent(state: PasskeyCheckContentState) {
        title.setText(getString(state.titleRes))
        subtitle.setText(getString(state.subtitleRes))
        if (state is PasskeyCheckContentState.Error) {
            retryButton.setVisible()
            retryButton.setText(getString(state.retryButtonRes))
            alternativeButton.setVisible()
            alternativeButton.setText(getString(state.actionRes))
        } else {
            retryButton.setGone()
            alternativeButton.setGone()
        }
    }
}
