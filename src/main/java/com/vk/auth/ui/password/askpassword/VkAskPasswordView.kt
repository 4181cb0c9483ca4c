/*
 * Renders the ask-password screen as a ConstraintLayout and forwards user actions to a presenter
 * that it builds for itself with the hosting activity as router. Construction inflates the layout,
 * creates the presenter, looks up the child views and then wires the clicks. The presenter drives
 * the screen back through the View contract methods, toggling progress, the error text and the
 * user block. Attaching registers the presenter's auth callback with AuthLib, and detaching hands
 * control to the presenter's onDetach.
 */
package com.vk.auth.ui.password.askpassword

import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import com.vk.auth.base.VkAuthModalDialogDelegate
import com.vk.auth.commonerror.delegate.DefaultCommonApiErrorViewDelegate
import com.vk.auth.main.AuthLib
import com.vk.auth.ui.VkAuthPasswordView
import com.vk.auth.ui.VkLoadingButton
import com.vk.auth.utils.VkAuthViewUtils
import com.vk.core.extensions.resolveInt
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.core.extensions.setVisibleOrGone
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.core.ui.bottomsheet.contract.ModalDialogInterface
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen
import com.vk.superapp.bridges.image.GlideSuperappImageController
import com.vk.superapp.ext.styledSak
import com.vk.superapp.utils.styledSak
import info.dombezzabot.client.R
import superapp.SuperappBridgeRegistry

/**
 * Among the members declared here, only setAskPasswordData is open; the others are final
 * overrides.
 */
internal open class VkAskPasswordView : ConstraintLayout,
    VkAskPasswordContract.View {

    // The layout has to be inflated before the view lookups below run
    init {
        LayoutInflater.from(getContext()).inflate(R.layout.vk_ask_password_layout, this, true)
    }

    private val presenter: VkAskPasswordPresenter = run {
        // Walk the wrapper chain to reach the hosting activity, which serves as the router
        var activityContext = context
        while (activityContext !is FragmentActivity && activityContext is ContextWrapper) {
            activityContext = activityContext.baseContext
        }
        // Precondition: some context in the chain must be a FragmentActivity that also implements
        // the router contract; otherwise the non-null assertion or the cast below throws during
        // construction.
        val activity = (activityContext as? FragmentActivity)!!
        VkAskPasswordPresenter(context, this, activity as VkAskPasswordContract.Router)
    }

    private val nameView: TextView = findViewById(R.id.name)
    private val phoneView: TextView = findViewById(R.id.phone)
    private val descriptionView: TextView = findViewById(R.id.description)
    private val errorView: TextView = findViewById(R.id.error_view)
    private val passwordView: VkAuthPasswordView = findViewById(R.id.password_container)
    private val avatarController: GlideSuperappImageController = run {
        SuperappBridgeRegistry.getSuperappImage()
        GlideSuperappImageController(context)
    }
    private val notMyAccountView: View = findViewById(R.id.not_my_account)
    private val nextButton: VkLoadingButton = findViewById(R.id.next)
    private val userGroup: Group = findViewById(R.id.user_group)

    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0)

    /**
     * Runs after every property initializer, so the password, avatar and button views are already
     * found here; the superclass, and so the inflated layout, gets the context wrapped by
     * styledSak.
     */
    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(ctx.styledSak(), attrs, defStyleAttr) {
        // Tapping the password field's action button records a restore-account funnel event, then
        // asks the router to open restore.
        passwordView.actionButtonClickListener = OnClickListener {
            RegistrationFunnel.trackEvent(RegistrationFunnel.RestoreAccountFields(null))
            presenter.router.openRestore()
        }
        // Swaps the layout's placeholder for the image controller's own view, so avatars loaded in
        // showUser appear in that spot.
        findViewById<VKPlaceholderView>(R.id.profile_avatar_placeholder).replaceWith(avatarController.view)
        notMyAccountView.setOnClickListener { presenter.view.showNotMyAccount() }
        nextButton.setOnClickListener {
            val password = passwordView.password
            presenter.onPasswordEntered(password)
        }
    }

    final override fun createCommonApiErrorViewDelegate(): DefaultCommonApiErrorViewDelegate {
        return DefaultCommonApiErrorViewDelegate(context)
    }

    /**
     * Counterpart of showError: hides the message and passes null to drop the error background
     * from the password field.
     */
    final override fun hideError() {
        errorView.setGone()
        passwordView.setPasswordBackgroundId(null)
    }

    final override fun hideProgress() {
        nextButton.isLoading = false
    }

    final override fun hideUser() {
        userGroup.setGone()
        notMyAccountView.setGone()
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AuthLib.addAuthCallback(presenter.authCallback)
    }

    final override fun onDetachedFromWindow() {
        presenter.onDetach()
        super.onDetachedFromWindow()
    }

    /**
     * Hands the data to the presenter first, then picks the description: login data without a user
     * gets its login highlighted, and everything else gets the fixed vk_connect_ask_password_vkid
     * text.
     */
    open fun setAskPasswordData(askPasswordData: VkAskPasswordData) {
        presenter.setAskPasswordData(askPasswordData)

        if (askPasswordData is VkAskPasswordForLoginData) {
            val user = askPasswordData.user
            if (user == null) {
                val login = askPasswordData.login
                val description = context.getString(R.string.vk_connect_ask_password_by_email, login)
                // Finds where the formatted string placed the login so that only that substring is
                // colored; for example, a 9-character login starting at index 20 gets a span from
                // 20 to 29.
                val startPosition = description.indexOf(login)
                val spannable = SpannableString(description)
                spannable.setSpan(
                    ForegroundColorSpan(resolveInt(R.attr.vk_text_primary, context)),
                    startPosition,
                    startPosition + login.length,
                    0
                )
                descriptionView.text = spannable
                // Returning here keeps the default description below from overwriting the span.
                return
            }
        }
        descriptionView.setText(R.string.vk_connect_ask_password_vkid)
    }

    final override fun showError(text: String) {
        errorView.text = text
        errorView.setVisible()
        // The password field keeps the error background until hideError resets it.
        passwordView.setPasswordBackgroundId(R.drawable.vk_auth_bg_edittext_error)
    }

    final override fun showErrorToast(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    final override fun showNotMyAccount() {
        // mutate() gives this drawable its own state, so the tint does not leak to other users of
        // the same icon resource.
        val icon = AppCompatResources.getDrawable(context, R.drawable.vk_icon_new_logo_vk_56)?.apply {
            mutate()
            setTint(resolveInt(R.attr.vk_landing_primary_button_background, context))
        }
        val eventDelegate = VkAuthModalDialogDelegate(EventScreen.PARTIAL_EXPAND_HAVE_ACCOUNT, true)

        // Both buttons share this listener: a pending return is reported to the funnel tracker and
        // its flag is cleared, then negative opens sign-up and positive opens login-with-password;
        // any other value only does the tracking.
        val listener = ModalDialogInterface.OnClickListener { which ->
            if (eventDelegate.shouldTrackReturn) {
                RegistrationFunnelsTracker.onReturnFromDialogWithAction(eventDelegate.screen, eventDelegate.returnAction)
                eventDelegate.isReturnPending = false
            }
            when (which) {
                DialogInterface.BUTTON_NEGATIVE -> presenter.router.openSignUp()
                DialogInterface.BUTTON_POSITIVE -> presenter.router.openEnterLoginPassword()
            }
        }

        val builder = ModalBottomSheet.Builder(context, eventDelegate)
        builder.styledSak()
        builder
            .setIcon(icon)
            .setTitle(R.string.vk_connect_profile_exists_question_vkid)
            .setPositiveButton(R.string.vk_connect_profile_exists_yes, listener)
            .setNegativeButton(R.string.vk_connect_profile_exists_no, listener)
            .show("NotMyAccount")
    }

    final override fun showProgress() {
        nextButton.isLoading = true
    }

    final override fun showUser(name: String?, phone: String?, avatarUrl: String?, showNotMyAccount: Boolean) {
        nameView.text = name
        // Masking asterisks become middle dots, so "+7 *** ***-12-34" shows as "+7 ··· ···-12-34";
        // a null phone clears the text.
        phoneView.text = phone?.replace('*', '·')
        avatarController.load(avatarUrl, VkAuthViewUtils.createAvatarImageParams(context))
        userGroup.setVisible()
        // The user group is always shown here, but the not-my-account link only when the flag is
        // true; hideUser hides both.
        notMyAccountView.setVisibleOrGone(showNotMyAccount)
    }

}
