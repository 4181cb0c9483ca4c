/*
 * Implements the password-entry view of VkAskPasswordContract for the migration flow, building its
 * own VkAskPasswordPresenter with this view and the hosting activity as router. Construction
 * inflates the layout, wires the password, next and another-account controls, and swaps the avatar
 * placeholder for a Glide image view. Button clicks go to the presenter or its router, and the
 * presenter answers through the contract methods here, such as showUser, showError and
 * showProgress. setAskPasswordData must be called after construction to give the presenter its
 * data. The auth callback is registered when the view is attached, and the presenter is notified
 * when it is detached.
 */
package com.vk.auth.ui.password.migrationpassword

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import superapp.SuperappBridgeRegistry
import com.vk.auth.commonerror.delegate.DefaultCommonApiErrorViewDelegate
import com.vk.auth.main.AuthLib
import com.vk.auth.ui.VkAuthPasswordView
import com.vk.auth.ui.VkAuthTextView
import com.vk.auth.ui.VkLoadingButton
import com.vk.auth.ui.password.askpassword.VkAskPasswordContract
import com.vk.auth.ui.password.askpassword.VkAskPasswordData
import com.vk.auth.ui.password.askpassword.VkAskPasswordForLoginData
import com.vk.auth.ui.password.askpassword.VkAskPasswordPresenter
import com.vk.auth.utils.VkAuthViewUtils
import com.vk.core.extensions.resolveInt
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.core.extensions.toActivitySafe
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.RegistrationFunnel.RestoreAccountFields
import com.vk.superapp.bridges.image.GlideSuperappImageController
import com.vk.superapp.utils.styledSak
import info.dombezzabot.client.R

/**
 * JvmOverloads adds a (context, attrs) constructor with defStyle 0, the form layout inflation
 * uses.
 */
class VkcMigrationPasswordView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : ConstraintLayout(ctx.styledSak(), attrs, defStyle), VkAskPasswordContract.View {
    private val avatarImageController: GlideSuperappImageController
    private val errorView: TextView
    private val nameView: TextView
    private val nextButton: VkLoadingButton
    private val passwordView: VkAuthPasswordView
    private val phoneView: TextView
    private val presenter: VkAskPasswordPresenter

    init {
        LayoutInflater.from(context).inflate(R.layout.vk_ok_to_vkc_ask_password_layout, this, true)
        // The context must resolve to an activity that implements VkAskPasswordContract.Router;
        // otherwise the !! or the cast throws during construction.
        val activity = context.toActivitySafe()!!
        presenter = VkAskPasswordPresenter(context, this, activity as VkAskPasswordContract.Router)
        nameView = findViewById(R.id.name)
        phoneView = findViewById(R.id.phone)
        errorView = findViewById(R.id.error_view)
        passwordView = findViewById(R.id.password_container)
        // The password field's action button reports the restore step to the funnel if it is
        // active, then asks the router to open account restore.
        passwordView.setActionButtonClickListener(View.OnClickListener {
            RegistrationFunnel.runIfScreenActive(RestoreAccountFields(null))
            presenter.router.openRestore()
        })
        SuperappBridgeRegistry.getSuperappImage()
        avatarImageController = GlideSuperappImageController(context)
        // The placeholder is replaced by the controller's view, so avatars loaded in showUser
        // appear in its place.
        findViewById<VKPlaceholderView>(R.id.profile_avatar_placeholder).replaceWith(avatarImageController.getView())
        nextButton = findViewById(R.id.next)
        // The current password text goes to the presenter; because this view is the presenter's
        // view, the outcome returns through showProgress, showError and similar methods.
        nextButton.setOnClickListener {
            presenter.onPasswordEntered(passwordView.getPassword())
        }
        findViewById<VkAuthTextView>(R.id.another_account).setOnClickListener {
            presenter.router.openSignUp()
        }
    }

    override fun createCommonApiErrorViewDelegate(): DefaultCommonApiErrorViewDelegate {
        return DefaultCommonApiErrorViewDelegate(context)
    }

    /**
     * Undoes showError: hides the message and passes null to drop the error background from the
     * password field.
     */
    override fun hideError() {
        errorView.setGone()
        passwordView.setPasswordBackgroundId(null)
    }

    override fun hideProgress() {
        nextButton.setLoading(false)
    }

    override fun hideUser() {
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The presenter's callback is added each time the view attaches, so it only gets auth
        // events while the view is on screen.
        AuthLib.addAuthCallback(presenter.callback)
    }

    public override fun onDetachedFromWindow() {
        // The presenter is detached before super runs, while the view is still in a usable state.
        presenter.onDetach()
        super.onDetachedFromWindow()
    }

    /**
     * The fragment calls this from onViewCreated; the presenter needs this data before it can
     * handle a password.
     */
    fun setAskPasswordData(askPasswordData: VkAskPasswordData) {
        presenter.setAskPasswordData(askPasswordData)
        if (askPasswordData is VkAskPasswordForLoginData && askPasswordData.user == null) {
            val login = askPasswordData.login
            val string = context.getString(R.string.vk_connect_ask_password_by_email, login)
            val indexOf = string.indexOf(login, 0)
            val spannableString = SpannableString(string)
            spannableString.setSpan(ForegroundColorSpan(resolveInt(R.attr.vk_text_primary, context)), indexOf, login.length + indexOf, 0)
        }
    }

    /**
     * Shows the text, makes it visible and marks the password field with the error background
     * until hideError clears it.
     */
    override fun showError(text: String) {
        errorView.setText(text)
        errorView.setVisible()
        passwordView.setPasswordBackgroundId(R.drawable.vk_auth_bg_edittext_error)
    }

    override fun showErrorToast(text: String) {
        Toast.makeText(context, text, 0).show()
    }

    override fun showNotMyAccount() {
    }

    override fun showProgress() {
        nextButton.setLoading(true)
    }

    override fun showUser(name: String?, phone: String?, avatarUrl: String?, isMyAccount: Boolean) {
        nameView.setText(name)
        // Every asterisk in the masked phone becomes a middle dot, so "+7 *** **-12" is shown as
        // "+7 ··· ··-12"; a null phone sets null text.
        phoneView.setText(phone?.replace('*', '\u00b7'))
        avatarImageController.load(avatarUrl, VkAuthViewUtils.createAvatarImageParams(context))
    }
}
