/*
 * Drives the method-selector buttons from an immutable ButtonContainerState: applyState copies its
 * flags onto the continue and retry views, then stores it in State. On every apply the retry
 * button is relabelled as confirming another way and gets a listener fetched anew from
 * resendClick, while password login and info text are hidden. The constructor applies a state with
 * the retry button visible, so the views are set before any caller changes them.
 */
package com.vk.auth.verification.otp.method_selector.controllers

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.internal.auth.zzbt
import com.vk.auth.ui.VkLoadingButton
import com.vk.auth.verification.base.states.BaseCodeState
import com.vk.auth.verification.base.states.MethodSelectorCodeState
import com.vk.core.extensions.setGone
import info.dombezzabot.client.R

internal class MethodSelectorButtonsController(
    layout: ConstraintLayout,
    val resendClick: () -> View.OnClickListener?
) {

    data class ButtonContainerState(
        val codeState: BaseCodeState? = null,
        val isConfirmAnotherWayVisible: Boolean = false,
        val isContinueVisible: Boolean = false,
        val isContinueEnable: Boolean = false,
        val isInErrorState: Boolean = false,
    )

    val retryButton = layout.findViewById<TextView>(R.id.retry_button)
    val infoText = layout.findViewById<TextView>(R.id.info_text)
    val continueButton = layout.findViewById<VkLoadingButton>(R.id.continue_btn)
    val loginByPasswordView = layout.findViewById<View>(R.id.login_by_password)
    val buttonHelper = zzbt()

    var State = ButtonContainerState()

    init {
        applyState(ButtonContainerState(isInErrorState = false, isConfirmAnotherWayVisible = true))
    }

    fun applyState(State: ButtonContainerState) {
        continueButton.isEnabled = State.isContinueEnable

        retryButton.setText(R.string.vk_auth_confirm_another_way)
        retryButton.setOnClickListener(resendClick())
        loginByPasswordView.setGone()

        infoText.setGone()

        continueButton.visibility = if (State.isContinueVisible) View.VISIBLE else View.GONE
        // Retry is hidden while the code state is Loading, even when isConfirmAnotherWayVisible is
        // true.
        retryButton.visibility = if (State.isConfirmAnotherWayVisible && State.codeState != MethodSelectorCodeState.Loading) View.VISIBLE else View.GONE
        // Saved after the views are updated, so State matches what is on screen.
        this.State = State
    }

}
