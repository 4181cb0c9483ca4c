/*
 * Shows a full-screen offer to confirm the phone number tied to an account, wiring its buttons to
 * a PhoneValidationOfferPresenter built from the "meta_info" argument. The presenter is created
 * from the arguments, and onViewCreated then attaches this fragment as its view. Every click
 * handler casts the shared presenter field back to PhoneValidationOfferPresenter. Confirming
 * starts a validation request whose subscription the presenter's composite disposable keeps, while
 * skipping, unlinking and changing number go through the presenter, its router or a warning
 * dialog. The skip behaviour in the metadata decides which secondary action and toolbar navigation
 * appear.
 */
package com.vk.auth.validation.fullscreen.offer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.gms.common.internal.zao
import com.vk.auth.DefaultAuthUiManager
import com.vk.auth.ValidatePhoneHelper
import com.vk.auth.base.AuthPresenter
import com.vk.auth.base.BaseAuthFragment
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.ui.VkAuthToolbar
import com.vk.auth.validation.VkChangePhoneRouterInfo
import com.vk.auth.validation.VkPhoneValidationErrorReason
import com.vk.auth.validation.VkPhoneValidationSkipBehaviour
import com.vk.auth.validation.internal.PhoneValidationContract
import com.vk.auth.validation.internal.PhoneValidationTracker
import com.vk.core.dialogs.alert.base.VkBaseAlertDialog
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.browser.ui.router.StackSuperrappUiRouter
import com.vk.superapp.core.ui.VkDelayedProgressDialog
import com.vk.superapp.utils.styledSak
import info.dombezzabot.client.R
import superapp.SuperappBridgeProvider

internal class PhoneValidationOfferFragment : BaseAuthFragment(), PhoneValidationOfferView {

  private var progressDialog: VkDelayedProgressDialog? = null

  override fun createPresenter(savedInstanceState: Bundle?): AuthPresenter<*> {
    // The !! requires the fragment to be created with a "meta_info" Parcelable in its arguments;
    // without it this throws NullPointerException.
    val metaInfo = arguments?.getParcelable<PhoneValidationContract.ValidationDialogMetaInfo>("meta_info")!!
    val config = AuthLibBridge.config
    // The router comes from the configured factory for the current activity, so the fragment must
    // already be attached here or requireActivity throws.
    return PhoneValidationOfferPresenter(metaInfo, config.extraValidationRouterFactory(requireActivity()))
  }

  override val eventScreen: SchemeStatSak.EventScreen
    get() = SchemeStatSak.EventScreen.VERIFICATION_ASK_NUMBER

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val metaInfo = arguments?.getParcelable<PhoneValidationContract.ValidationDialogMetaInfo>("meta_info")!!
    val root = LayoutInflater.from(context).inflate(R.layout.vk_auth_phone_validation_fragment, container, false)
    root.findViewById<VkAuthToolbar>(R.id.phone_validation_toolbar).apply {
      setPicture(DefaultAuthUiManager.getToolbarPicture(requireContext()))
      // Toolbar navigation counts as postponing: it skips validation with reason LATER.
      setNavigationOnClickListener { (presenter as PhoneValidationOfferPresenter).onSkipValidation(VkPhoneValidationErrorReason.LATER) }
    }
    // Masked digits are shown with a middle dot, so "+7 *** **12" becomes "+7 ··· ··12". A null
    // mask gives an empty string in the title.
    val phone = metaInfo.phoneMask?.replace('*', '·') ?: ""
    root.findViewById<TextView>(R.id.phone_validation_title).text =
      getString(R.string.vk_service_validation_confirmation_title, phone)
    val actionBtn: TextView = root.findViewById<TextView>(R.id.phone_validation_action_button)
    // The action button opens the change-phone flow with the metadata's accessTokenForLk. It is
    // hidden under CHANGE_NUMBER, where the secondary button takes that role.
    actionBtn.setOnClickListenerWithLock {
      val presenter = presenter as PhoneValidationOfferPresenter
      val info = VkChangePhoneRouterInfo(presenter.validationDialogMetaInfo.accessTokenForLk)
      presenter.router.openChangePhone(info)
    }
    root.findViewById<TextView>(R.id.phone_validation_primary_button).setOnClickListenerWithLock {
      val presenter = presenter as PhoneValidationOfferPresenter
      val info = presenter.validationDialogMetaInfo
      // Requests validation for the stored sid, passing null and false for the other
      // ValidationInfo arguments. It subscribes with the presenter's error handler, an SMS-code
      // handler and a flood handler. Both handlers get the phone mask, and isAuth is passed as
      // isRepeat and isSignUp.
      val observer = zao.subscribeWithApiErrorHandle(
        ValidatePhoneHelper.validatePhone(
          ValidatePhoneHelper.ValidationInfo(info.sid, null, false, isAuth = info.isAuth)
        ).doOnSubscribe {
          // Before loading starts, progress is flagged and the presenter's earlier disposable is
          // disposed. doFinally clears the flag and ends loading on success, error or disposal.
          presenter.isShowProgress = true
          presenter.disposable?.dispose()
          presenter.onBeforeLoad()
        }.doFinally {
          presenter.isShowProgress = false
          presenter.onAfterLoad()
        },
        presenter.errorHandler,
        PhoneValidationOfferPresenter.OpenSmsCodeHandler(
          presenter = presenter,
          isRepeat = info.isAuth,
          sessionId = info.phoneMask
        ),
        PhoneValidationOfferPresenter.FloodErrorHandler(
          presenter = presenter,
          sid = info.sid,
          isSignUp = info.isAuth,
          phone = info.phoneMask
        ),
        null
      )
      // Adding the subscription to compositeDisposable ties the request to the presenter, so
      // disposing the composite cancels it.
      presenter.compositeDisposable.add(observer)
    }
    val btnUnlink = root.findViewById<Button>(R.id.phone_validation_secondary_button)
    // Under CHANGE_NUMBER the secondary button becomes a change-number action. Otherwise it
    // becomes an unlink action that tracks an unlink event and asks for confirmation, and the
    // toolbar navigation icon is hidden.
    if (metaInfo.skipBehaviour == VkPhoneValidationSkipBehaviour.CHANGE_NUMBER) {
      actionBtn.setGone()
      btnUnlink.text = getString(R.string.vk_service_validation_confirmation_change_number)
      btnUnlink.setOnClickListenerWithLock {
        val presenter = presenter as PhoneValidationOfferPresenter
        val info = VkChangePhoneRouterInfo(presenter.validationDialogMetaInfo.accessTokenForLk)
        presenter.router.openChangePhone(info)
      }
    } else {
      actionBtn.visibility = View.VISIBLE
      btnUnlink.text = getString(R.string.vk_service_validation_confirmation_unlink_action)
      btnUnlink.setOnClickListenerWithLock {
        val presenter = presenter as PhoneValidationOfferPresenter
        presenter.tracker.track(PhoneValidationTracker.PhoneValidationTrackerUnlinkEvent(RegistrationFunnel))
        // If the presenter has no attached view, the safe call skips the alert.
        presenter.view?.showUnlinkWarningAlert(presenter.validationDialogMetaInfo)
      }
      root.findViewById<VkAuthToolbar>(R.id.phone_validation_toolbar)
          .setNavigationIconVisible(false)
    }
    return root
  }

  override fun onDetach() {
    super.onDetach()
    // Dismissing on detach keeps the dialog from outliving the activity. Clearing the field lets
    // showProgress build a new dialog for the next activity.
    progressDialog?.dismissNow()
    progressDialog = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (presenter as PhoneValidationOfferPresenter).attachView(this)
  }

  override fun showProgress(show: Boolean) {
    // The dialog is built lazily on first use from the superapp UI router's loading dialog. The
    // cast throws ClassCastException unless that router is a StackSuperrappUiRouter.
    if (progressDialog == null) progressDialog = VkDelayedProgressDialog(
      (SuperappBridgeProvider.superappUiRouter as StackSuperrappUiRouter).createLoadingDialog(
        requireActivity(),
        false
      )
    )
    if (show) progressDialog?.show() else (progressDialog?.dismiss())
  }

  override fun setUiLocked(locked: Boolean) {
    // Intentionally empty
  }

  override fun showUnlinkWarningAlert(meta: PhoneValidationContract.ValidationDialogMetaInfo) {
    val phone = meta.phoneMask?.replace('*', '·') ?: ""
    val builder = VkBaseAlertDialog.Builder(requireActivity().styledSak())
    with(builder) {
      setTitle(getString(R.string.vk_service_validation_confirmation_unlink_warning_title, phone))
      setMessage(getString(R.string.vk_service_validation_confirmation_unlink_warning))
      // Confirming maps the skip behaviour to an error reason and skips validation with it; for
      // example, UNLINK gives UNLINK and CHANGE_NUMBER gives LATER. The when covers all three
      // behaviours.
      setPositiveButton(R.string.vk_service_validation_confirmation_ok) { _, _ ->
        val presenter = presenter as PhoneValidationOfferPresenter
        presenter.tracker.track(PhoneValidationTracker.PhoneValidationTrackerFunnelEvent(RegistrationFunnel))
        val reason = when (presenter.validationDialogMetaInfo.skipBehaviour) {
          VkPhoneValidationSkipBehaviour.LOGOUT -> VkPhoneValidationErrorReason.LOGOUT
          VkPhoneValidationSkipBehaviour.UNLINK -> VkPhoneValidationErrorReason.UNLINK
          VkPhoneValidationSkipBehaviour.CHANGE_NUMBER -> VkPhoneValidationErrorReason.LATER
        }
        presenter.onSkipValidation(reason)
      }
      // Cancel only records the funnel event, so validation is not skipped.
      setNegativeButton(R.string.vk_service_validation_confirmation_cancel) { _, _ ->
        val presenter = presenter as PhoneValidationOfferPresenter
        presenter.tracker.track(PhoneValidationTracker.PhoneValidationTrackerFunnelEvent(RegistrationFunnel))
      }
    }
    builder.show()
  }
}
