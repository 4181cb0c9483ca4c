/*
 * Shows a bottom-sheet alert saying the ID is already bound, with buttons to try another phone or
 * go to support. The caller supplies the title and the message is fixed. StatEvents lets the
 * caller report the positive-button tap, which is reported before the router opens phone entry.
 */
package com.vk.auth.oauth.ui

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.vk.auth.base.VkAuthModalDialogDelegate
import com.vk.auth.main.SignUpRouter
import com.vk.auth.main.SupportReason
import com.vk.core.extensions.getDrawableWithTintWithAttrRes
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.ext.styledSak
import info.dombezzabot.client.R

class AlreadyBoundModal(private val router: SignUpRouter, private val phone: String?, @StringRes private val titleRes: Int, private val statEvents: StatEvents) {

    @StringRes
    private val messageRes: Int = R.string.vk_auth_id_already_bound_to_another_base_modal_subtitle

    fun open(activity: FragmentActivity) {
        val icon = activity.getDrawableWithTintWithAttrRes(R.drawable.vk_icon_error_outline_56, R.attr.vk_dynamic_red)
        val end = activity.getDrawableWithTintWithAttrRes(R.drawable.vk_icon_cancel_20, R.attr.vk_content_placeholder_icon)
        val delegate = VkAuthModalDialogDelegate(SchemeStatSak.EventScreen.ALERT_AUTH_PHONE, false)
        // The close-icon lambda captures this variable. It is assigned only after show() returns,
        // so a close tap before then finds null and does nothing.
        var dialog: ModalBottomSheet? = null
        ModalBottomSheet.Builder(activity, delegate)
            .styledSak()
            .setIcon(icon)
            .setEndDrawable(end) {
                dialog?.dismiss()
            }
            .setTitle(titleRes)
            .verticalButtons()
            .setMessage(messageRes)
            .setPositiveButton(R.string.vk_auth_sign_up_account_unavailable_try_another_phone) {
                statEvents.onPositiveButtonClick()
                router.openEnterPhone()
            }
            .setNegativeButton(R.string.vk_auth_sign_up_account_unavailable_go_to_support) {
                // The support reason is AlreadyUsedPhone with true, and this button reports no
                // stat event.
                router.openSupport(SupportReason.AlreadyUsedPhone(true))
            }
            .show(phone).apply {
                dialog = this
            }
    }

    interface StatEvents {
        fun onPositiveButtonClick()
    }
}
