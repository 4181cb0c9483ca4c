/*
 * Shows the sign-up agreement screen, with a title and subtitle chosen by whether the account
 * already exists, and forwards the continue tap to its presenter. The isAccountExisting flag is
 * read from the arguments in onCreate, before onViewCreated uses it to pick the texts. The same
 * flag decides whether to build a TermsControllerNew over the legal-notes view or to hide that
 * view. The terms controller is created only for a new account and is detached in onDestroyView.
 */
package com.vk.auth.signupagreement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vk.auth.base.AuthPresenter
import com.vk.auth.base.BaseAuthFragment
import com.vk.auth.main.TermsTextDelegate
import com.vk.auth.terms.TermsControllerNew
import com.vk.auth.terms.TermsPresenter
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.util.lazyUnsafe
import com.vk.palette.VkThemeHelperBase
import info.dombezzabot.client.R

class SignUpAgreementFragment : BaseAuthFragment() {

    /**
     * Created on first access, which happens only from the terms text lambda below, so an
     * existing-account screen never builds it.
     */
    private val termsTextDelegate by lazyUnsafe {
        TermsTextDelegate(
            defaultCustomText = R.string.vk_auth_sign_up_terms_new_custom,
            fallbackText = R.string.vk_auth_sign_up_terms_new_custom_single,
            fallbackLegalText = R.string.vk_auth_sign_up_terms_new
        )
    }

    private var termsController: TermsControllerNew? = null
    private var isAccountExisting = false
    private lateinit var legalNotesView: TextView

    /**
     * The returned presenter implements both SignUpAgreementContract.Presenter and TermsPresenter,
     * and the casts in onViewCreated rely on that.
     */
    override fun createPresenter(savedInstanceState: Bundle?): AuthPresenter<*> = SignUpAgreementPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments or a missing key give false, which selects the new-account texts and
        // the legal notes.
        isAccountExisting = arguments?.getBoolean(KEY_IS_ACCOUNT_EXISTING) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = makeScrollable(R.layout.vk_sign_up_agreement_fragment, inflater, container)

    override fun onDestroyView() {
        super.onDestroyView()
        // The controller is null for an existing account, since none was created, so this call is
        // skipped then.
        termsController?.textController?.onDetachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val titleRes = if (!isAccountExisting) {
            R.string.vk_sign_up_agreement_fragment_create_title
        } else {
            R.string.vk_sign_up_agreement_fragment_sign_in_title
        }
        view.findViewById<TextView>(R.id.sign_up_agreement_title).setText(titleRes)

        val subtitleRes = if (!isAccountExisting) {
            R.string.vk_sign_up_agreement_fragment_create_subtitle
        } else {
            R.string.vk_sign_up_agreement_fragment_sign_in_subtitle
        }
        view.findViewById<TextView>(R.id.sign_up_agreement_subtitle).setText(subtitleRes)

        legalNotesView = view.findViewById(R.id.sign_up_agreement_legal_notes)

        // Legal notes are shown only when a new account is being created
        if (!isAccountExisting) {
            termsController = TermsControllerNew(
                termsPresenter = presenter as TermsPresenter,
                termsView = legalNotesView,
                buttonText = continueButton?.text?.toString() ?: "",
                isFastLogin = false,
                termTextColor = VkThemeHelperBase.resolveColor(
                    R.attr.vk_text_subhead,
                    requireContext()
                )
            ) { buttonText ->
                termsTextDelegate.createTermsText(requireContext(), buttonText)
            }
        } else {
            legalNotesView.setGone()
        }

        continueButton?.setOnClickListenerWithLock {
            (presenter as SignUpAgreementContract.Presenter).onContinueClick()
        }
    }

    /**
     * A no-op, so no view here changes when the UI is locked.
     */
    override fun setUiLocked(locked: Boolean) = Unit

    companion object {
        private const val KEY_IS_ACCOUNT_EXISTING = "isAccountExisting"
    }
}
