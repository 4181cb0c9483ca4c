/*
 * Base screen that shows an account already found for the entered login and lets the user either
 * sign in to it or say it is not theirs. onCreate reads the screen data before the presenter is
 * built from it. onViewCreated binds the shared views, swaps the avatar placeholder for an image
 * view and wires both buttons. It then lets the subclass add and fill its own views before
 * attaching the view to the presenter. Subclasses supply the layout and the profile rendering. Of
 * the presenter's view callbacks, only login button locking has an effect here.
 */
package com.vk.auth.existingprofile

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vk.auth.base.AuthPresenter
import com.vk.auth.base.LandingFragment
import com.vk.auth.main.SignUpRouter
import com.vk.auth.main.`SignUpStrategy$$ExternalSyntheticLambda4`
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.screendata.VkExistingProfileScreenData
import com.vk.auth.ui.VkLoadingButton
import com.vk.core.extensions.getDrawableCompat
import com.vk.core.extensions.resolveInt
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.core.ui.image.VKImageController
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.bridges.image.GlideSuperappImageController
import com.vk.superapp.ext.styledSak
import info.dombezzabot.client.R
import superapp.SuperappBridgeRegistry

abstract class BaseExistingProfileFragment : LandingFragment(), ExistingProfileView {

    /**
     * lateinit and set in onCreate from the "screen_data" argument, so reading it before then
     * throws.
     */
    lateinit var data: VkExistingProfileScreenData

    private var nameView: TextView? = null
    private lateinit var notMyAccountButton: View
    lateinit var loginButton: VkLoadingButton
    private var avatarController: VKImageController<out View>? = null

    abstract fun getContentLayoutId(): Int

    abstract fun initAdditionalViews(root: View)

    abstract fun detachAdditionalViews()

    abstract fun fillFromProfileInfo()

    final override fun createPresenter(savedInstanceState: Bundle?): AuthPresenter<*> =
        ExistingProfilePresenter(data)

    final override fun onCreate(savedInstanceState: Bundle?) {
        // data is assigned before super.onCreate so it is ready if the base class creates the
        // presenter there. A missing argument throws through !!.
        data = arguments?.getParcelable<VkExistingProfileScreenData>("screen_data")!!
        super.onCreate(savedInstanceState)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        makeScrollable(
            getContentLayoutId(),
            inflater,
            container
        )

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are found by fixed ids, so every subclass layout must contain
        // existing_profile_avatar_placeholder, name, not_my_account and continue_btn.
        val avatarPlaceholderView = view.findViewById<VKPlaceholderView>(R.id.existing_profile_avatar_placeholder)
        nameView = view.findViewById(R.id.name)
        notMyAccountButton = view.findViewById(R.id.not_my_account)
        loginButton = view.findViewById(R.id.continue_btn)
        SuperappBridgeRegistry.superappImage
        val controller = GlideSuperappImageController(requireContext())
        avatarController = controller
        // The placeholder's spot in the layout is taken by the image controller's view.
        avatarPlaceholderView.replaceWith(controller.getView())

        loginButton.setOnClickListener {
            val presenter = presenter as ExistingProfilePresenter
            RegistrationFunnelsTracker.event(SchemeStatSak.TypeRegistrationItem.EventType.OPEN_ACCOUNT)
            val signUpData = presenter.signUpData
            val source: SilentAuthSource?
            val authState =
                if (presenter.password.isBlank() && presenter.isSkippable) {
                    source = SilentAuthSource.BY_PHONE
                    VkAuthState.forDirectAuth(
                        signUpData.sid,
                        presenter.login,
                        true,
                        false
                    )
                } else {
                    source = SilentAuthSource.BY_LOGIN
                    VkAuthState.byUsernamePassword(
                        presenter.login,
                        presenter.password,
                        signUpData.sid,
                        true
                    )
                }
            // copy puts the chosen source into a new meta info object and leaves signUpData's own
            // unchanged. Auth errors go to LoginErrorHandler.
            presenter.doAuth(
                authState,
                presenter.BasePasswordPresenterAuthObserver(),
                signUpData.initialAuthMetaInfo.copy(silentAuthSource = source),
                LoginErrorHandler(presenter)
            )
        }

        notMyAccountButton.setOnClickListener {
            val presenter = presenter as ExistingProfilePresenter
            RegistrationFunnelsTracker.event(SchemeStatSak.TypeRegistrationItem.EventType.NO_USER_ACCOUNT_TAP)
            val signUpStrategy = presenter.signUpStrategy
            val profileInfo = presenter.profileInfo
            val phone = presenter.login
            val authActionsDelegate = presenter.authActionsDelegate
            val dataHolder = signUpStrategy.dataHolder
            // With skipProfileExistsQuestion set, no question is asked. A profile that cannot sign
            // up opens the unavailable screen, with an empty reason when none is stored. Otherwise
            // the phone data screen opens.
            if (dataHolder.skipProfileExistsQuestion) {
                if (!profileInfo.canSignUp) {
                    signUpStrategy.router.openAccountUnavailable(
                        profileInfo,
                        phone,
                        dataHolder.accountUnavailableReason ?: ""
                    )
                } else {
                    signUpStrategy.openNextScreen(SignUpRouter.DataScreen.PHONE, authActionsDelegate)
                }
            } else {
                // Without the skip flag, a bottom sheet asks whether the profile is the user's.
                // Both buttons share one listener built from the strategy, profile, phone and
                // delegate, so that listener decides what each answer does.
                val context = signUpStrategy.context
                var icon: Drawable? = null
                val drawable = context.getDrawableCompat(R.drawable.vk_icon_user_circle_outline_56)
                if (drawable != null) {
                    // mutate keeps the tint from reaching other users of the same drawable
                    // resource. If the drawable is missing, the sheet shows no icon.
                    drawable.mutate()
                    drawable.setTint(resolveInt(R.attr.vk_landing_primary_button_background, context))
                    icon = drawable
                }
                val answerListener = `SignUpStrategy$$ExternalSyntheticLambda4`(
                    signUpStrategy,
                    profileInfo,
                    phone,
                    authActionsDelegate
                )
                val builder = ModalBottomSheet.Builder(context)
                builder.styledSak()
                builder.setIcon(icon)
                    .setTitle(R.string.vk_connect_profile_exists_question_vkid)
                    .setPositiveButton(R.string.vk_connect_profile_exists_yes, answerListener)
                    .setNegativeButton(R.string.vk_connect_profile_exists_no, answerListener)
                    .show("NotMyAccount")
            }
        }

        // Subclass views are set up and filled before attachView, so any view calls the presenter
        // makes on attach meet ready views.
        initAdditionalViews(view)
        fillFromProfileInfo()
        (presenter as ExistingProfilePresenter).attachView(this)
    }

    /**
     * Subclass views are detached before the presenter drops this view.
     */
    final override fun onDestroy() {
        detachAdditionalViews()
        (presenter as ExistingProfilePresenter).detachView()
        super.onDestroy()
    }

    /**
     * This callback and the login-error callbacks do nothing on this screen.
     */
    override fun fillLoginAndPassword(login: String, password: String?) {
        // ignore
    }

    override fun hideIncorrectLoginError() {
        // ignore
    }

    /**
     * Relies on loginButton having been assigned in onViewCreated; locking disables the continue
     * button.
     */
    final override fun setLoginButtonLocked(locked: Boolean) {
        loginButton.isEnabled = !locked
    }

    /**
     * Unlike the final methods, this and showIncorrectLoginError stay open, so a subclass can give
     * them behaviour.
     */
    override fun setUiLocked(locked: Boolean) {
        // ignore
    }

    override fun showIncorrectLoginError(error: String) {
        // ignore
    }
}
