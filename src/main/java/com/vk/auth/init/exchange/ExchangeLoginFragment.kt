/*
 * Screen that offers to continue with a saved account, with buttons to use another account, sign
 * up, and enter a settings mode for the profile carousel. Views are looked up in onViewCreated,
 * and their clicks go to an ExchangeLoginPresenter that the base class gets through
 * createPresenter and binds through attachView. The settings and done buttons switch the
 * carousel's configuring state and swap which controls are shown. A TermsControllerNew fills the
 * legal notes text and is detached in onDestroyView.
 */
package com.vk.auth.init.exchange

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import com.vk.auth.base.AuthPresenter
import com.vk.auth.init.carousel.BaseProfileCarouselFragment
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.screendata.MultiAccountData
import com.vk.auth.terms.TermsControllerNew
import com.vk.auth.terms.TermsPresenter
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setInvisible
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.setVisible
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.api.dto.auth.UserItem

import info.dombezzabot.client.R

open class ExchangeLoginFragment : BaseProfileCarouselFragment(), ExchangeLoginView {
    /**
     * Nullable because its lookup tolerates a missing R.id.register; without that view, sign-up is
     * not offered and setUiLocked skips it.
     */
    private var registerButton: View? = null
    private lateinit var useAnotherAccountButton: View
    private lateinit var settingsButton: View
    private lateinit var settingsDoneButton: View
    private lateinit var disabledSettingsButtons: Group
    private lateinit var legalNotesView: TextView
    private lateinit var termsController: TermsControllerNew

    final override fun getEventScreen(): SchemeStatSak.EventScreen = SchemeStatSak.EventScreen.START_PROCEED_AS

    /**
     * Always hands the presenter MultiAccountData.EMPTY, whose usersInMultiAccount list is what
     * loadUsers filters against.
     */
    final override fun createPresenter(savedInstanceState: Bundle?): AuthPresenter<*> =
        ExchangeLoginPresenter(savedInstanceState, MultiAccountData.EMPTY)

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.vk_auth_exchange_login_fragment, container, false)

    final override fun attachView() {
        (presenter as ExchangeLoginPresenter).attachView(this)
    }

    final override fun onDestroyView() {
        // Detaches the terms controller before the base class tears down the view.
        termsController.onDetachView()
        super.onDestroyView()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The navigation buttons use setOnClickListenerWithLock, while the two settings toggles
        // below use plain listeners.
        useAnotherAccountButton = view.findViewById<View>(R.id.use_another_account).apply {
            setOnClickListenerWithLock { (presenter as ExchangeLoginPresenter).onUseAnotherAccountCLick() }
        }
        registerButton = view.findViewById<View>(R.id.register)?.apply {
            setOnClickListenerWithLock { (presenter as ExchangeLoginPresenter).onSignUpClick() }
        }
        settingsButton = view.findViewById<View>(R.id.settings).apply {
            setOnClickListener {
                // Fades the visibility changes made below on the next layout pass, excluding the
                // carousel and its children so their configuring change is not part of this fade.
                TransitionManager.beginDelayedTransition(
                    this@ExchangeLoginFragment.view as ViewGroup,
                    TransitionSet()
                        .addTransition(Fade())
                        .excludeTarget(userCarousel, true)
                        .excludeChildren(userCarousel, true)
                )
                userCarousel.setConfiguring(true)
                // Invisible rather than gone keeps the group's layout space, so the screen does
                // not shift while configuring.
                disabledSettingsButtons.setInvisible()
                settingsDoneButton.setVisible()
            }
        }
        settingsDoneButton = view.findViewById<View>(R.id.settings_done).apply {
            setOnClickListener {
                TransitionManager.beginDelayedTransition(
                    this@ExchangeLoginFragment.view as ViewGroup,
                    TransitionSet()
                        .addTransition(Fade())
                        .excludeTarget(userCarousel, true)
                        .excludeChildren(userCarousel, true)
                )
                userCarousel.setConfiguring(false)
                disabledSettingsButtons.setVisible()
                // Gone here, so the done button takes no space once configuring ends.
                settingsDoneButton.setGone()
            }
        }
        // Assigned after the listeners above that read it, which works because those listeners
        // only run after onViewCreated has returned.
        disabledSettingsButtons = view.findViewById(R.id.disabled_settings_buttons)
        legalNotesView = view.findViewById(R.id.exchange_login_legal_notes)
        // The button name is read once from the continue button's current text, or is empty when
        // that button or its text is null, so later text set by updateContinueButton does not
        // reach this value.
        termsController = TermsControllerNew(
            presenter = presenter as TermsPresenter,
            legalNotesView = legalNotesView,
            nameButton = continueButton?.text?.toString().orEmpty()
        )
        view.findViewById<View>(R.id.logo)?.apply {
            setOnClickListenerWithLock {
                presenter as ExchangeLoginPresenter
                // Only requires the auth config to be initialized
                AuthLibBridge.config
            }
        }
    }

    /**
     * Besides the base lock, disables use-another-account, register and settings; the settings
     * done button is left as it is.
     */
    final override fun setUiLocked(isLocked: Boolean) {
        super.setUiLocked(isLocked)
        val isEnabled = !isLocked
        useAnotherAccountButton.isEnabled = isEnabled
        registerButton?.isEnabled = isEnabled
        settingsButton.isEnabled = isEnabled
    }

    final override fun updateContinueButton(position: Int, users: List<UserItem>) {
        // With more than one user the text names the selected one: for two users and position 1 it
        // uses the second user's firstName, so position must be a valid index then. With one or
        // zero users the generic text is shown and position is ignored.
        continueButton?.text = if (users.size > 1) {
            getString(R.string.vk_auth_account_continue_as, users[position].firstName)
        } else {
            getString(R.string.vk_auth_account_continue)
        }
    }
}
