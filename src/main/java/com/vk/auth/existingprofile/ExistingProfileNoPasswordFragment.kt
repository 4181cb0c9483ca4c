/*
 * Shows the existing-account screen for a profile that continues without a password. It binds only
 * a phone label on top of the base layout, so there is nothing to detach. It fills the avatar,
 * name, phone and a continue-as button from the profile data.
 */
package com.vk.auth.existingprofile

import android.view.View
import android.widget.TextView
import com.vk.auth.utils.VkAuthViewUtils
import com.vk.stat.sak.scheme.SchemeStatSak
import info.dombezzabot.client.R

internal class ExistingProfileNoPasswordFragment : BaseExistingProfileFragment() {

    override val contentLayoutId: Int = R.layout.vk_auth_existing_profile_login_no_password_fragment

    override val eventScreen: SchemeStatSak.EventScreen
        get() = SchemeStatSak.EventScreen.REGISTRATION_EXISTENT_ACCOUNT_NO_PASSWORD

    private lateinit var phoneNumberView: TextView

    override fun initAdditionalViews(view: View) {
        phoneNumberView = view.findViewById(R.id.phone_number)
    }

    override fun detachAdditionalViews() {
    }

    override fun fillFromProfileInfo() {
        val requireContext = requireContext()
        avatarController.load(
            data.authProfileInfo.avatar,
            VkAuthViewUtils.createAvatarImageParams(requireContext, 6)
        )
        nameView.text = data.authProfileInfo.name
        // Asterisks in the masked phone become middle dots, so "**12" shows as "··12". A null
        // phone leaves the label empty.
        phoneNumberView.text = data.authProfileInfo.phone?.replace('*', '·')
        loginButton.text =
            getString(R.string.vk_auth_account_continue_as, data.authProfileInfo.name)
    }
}
