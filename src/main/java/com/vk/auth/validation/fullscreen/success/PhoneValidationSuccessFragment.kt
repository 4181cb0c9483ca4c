/*
 * Shows the result screen of a phone check, picked by the "meta_info" PhoneValidationPendingEvent
 * in the fragment arguments. A Success event gets the Validation look and an Error event gets the
 * Unlink look. The presenter receives the same event, and the action button resolves that event
 * through the presenter. A progress dialog is created on demand for showProgress and released when
 * the fragment detaches.
 */
package com.vk.auth.validation.fullscreen.success

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.vk.auth.base.AuthPresenter
import com.vk.auth.base.BaseAuthFragment
import com.vk.auth.validation.fullscreen.helper.PhoneValidationPendingEvent
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.palette.VkThemeHelperBase
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.browser.ui.router.StackSuperrappUiRouter
import com.vk.superapp.core.ui.VkDelayedProgressDialog
import info.dombezzabot.client.R
import kotlinx.parcelize.Parcelize
import superapp.SuperappBridgeRegistry

internal class PhoneValidationSuccessFragment : BaseAuthFragment() {

    /**
     * Built on the first showProgress call and set back to null in onDetach, so a later call
     * builds a new one for the current activity.
     */
    private var progressDialog: VkDelayedProgressDialog? = null

    override fun createPresenter(savedInstanceState: Bundle?): AuthPresenter<*> {
        val metaInfo = arguments?.getParcelable<PhoneValidationPendingEvent>("meta_info")
        // The argument is force-unwrapped here, in getEventScreen and in onCreateView, so a
        // fragment created without "meta_info" throws.
        return PhoneValidationSuccessPresenter(metaInfo!!)
    }
    override fun getEventScreen(): SchemeStatSak.EventScreen {
        val metaInfo = arguments?.getParcelable<PhoneValidationPendingEvent>("meta_info")!!
        // Only Success reports the verification screen; every other event type reports the unlink
        // screen.
        return if (metaInfo is PhoneValidationPendingEvent.Success) {
            SchemeStatSak.EventScreen.ALERT_PHONE_SUCCESS_VERIFICATION
        } else {
            SchemeStatSak.EventScreen.ALERT_SUCCESS_UNLINK_PHONE_NUMBER
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val metaInfo = arguments?.getParcelable<PhoneValidationPendingEvent>("meta_info")!!
        // This when expression has no else branch, so it covers every subtype of
        // PhoneValidationPendingEvent. For example, an Error event selects the Unlink resources.
        val successType = when (metaInfo) {
            is PhoneValidationPendingEvent.Success -> SuccessType.Validation
            is PhoneValidationPendingEvent.Error -> SuccessType.Unlink
        }
        // The view is inflated with attachToRoot set to false, because the fragment host adds the
        // returned view itself.
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.vk_auth_phone_validation_success_fragment, container, false)

        view.findViewById<ImageView>(R.id.phone_validation_icon).run {
            VkThemeHelperBase.setDynamicImageDrawable(this, successType.iconRes, successType.iconTintAttr)
        }
        view.findViewById<TextView>(R.id.phone_validation_title).run {
            setText(getString(successType.titleRes))
        }
        view.findViewById<TextView>(R.id.phone_validation_subtitle).run {
            setText(getString(successType.subtitleRes))
        }
        view.findViewById<TextView>(R.id.phone_validation_action_button).run {
            setText(getString(successType.actionTextRes))
            setBackgroundResource(successType.actionBackgroundRes)
            setOnClickListenerWithLock {
                (presenter as PhoneValidationSuccessPresenter).run {
                    // The funnel return is recorded before the pending event is resolved. Both
                    // steps run in the click handler, so nothing happens until the user taps the
                    // button.
                    RegistrationFunnelsTracker.onScreenReturn(null, null, null)
                    pendingEvent.resolve()
                }
            }
        }
        return view
    }

    /**
     * Lock requests are ignored; only showProgress gives the user any busy feedback.
     */
    override fun setUiLocked(locked: Boolean) = Unit

    override fun showProgress(show: Boolean) {
        if (progressDialog == null) {
            // The cast throws ClassCastException if the registry holds a router of any type other
            // than StackSuperrappUiRouter.
            progressDialog = VkDelayedProgressDialog(
                (SuperappBridgeRegistry.superappUiRouter as StackSuperrappUiRouter)
                    .createLoadingDialog(requireActivity(), false)
            )
        }
        if (show) {
            progressDialog?.show()
        } else {
            progressDialog?.dismiss()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // The dialog was created with the host activity, so it is closed at once and dropped here.
        // A later showProgress then builds it again.
        progressDialog?.dismissNow()
        progressDialog = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (presenter as PhoneValidationSuccessPresenter).attachView(this)
    }

    /**
     * Each variant bundles the icon, icon tint attribute, texts and button background that
     * onCreateView applies to one layout.
     */
    internal sealed class SuccessType(
        @DrawableRes val iconRes: Int, @AttrRes val iconTintAttr: Int, @StringRes val titleRes: Int,
        @StringRes val subtitleRes: Int, @StringRes val actionTextRes: Int, @DrawableRes val actionBackgroundRes: Int
    ) : Parcelable {

        @Parcelize
        object Validation : SuccessType(
            iconRes = R.drawable.vk_icon_check_shield_outline_56,
            iconTintAttr = R.attr.vk_dynamic_green,
            titleRes = R.string.vk_service_validation_confirmation_confirm_result,
            subtitleRes = R.string.vk_service_validation_confirmation_confirm_explanation,
            actionTextRes = R.string.vk_service_validation_confirmation_approve_excellent,
            actionBackgroundRes = R.drawable.vk_auth_bg_primary_btn
        )

        @Parcelize
        object Unlink : SuccessType(
            iconRes = R.drawable.vk_icon_report_outline_56,
            iconTintAttr = R.attr.vk_button_secondary_destructive_foreground,
            titleRes = R.string.vk_service_validation_confirmation_unlink_result,
            subtitleRes = R.string.vk_service_validation_confirmation_unlink_explanation,
            actionTextRes = R.string.vk_service_validation_confirmation_approve_good,
            actionBackgroundRes = R.drawable.vkui_bg_button_red
        )
    }
}
