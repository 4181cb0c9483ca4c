/*
 * Drives a screen where a signed-in user allows or denies a pending sign-in, identified by
 * confirmationCode, via the superapp restore API. Attaching a view loads the request details and
 * renders either the requester's name, photo and device, place and time, or a full-screen status
 * if the request is already settled. The allow and deny actions share one request chain that
 * records its subscribe time so network failures reach the view no sooner than one second later,
 * and then hides the button progress. Every subscription goes into one CompositeDisposable that is
 * disposed in onDestroy.
 */
package com.vk.auth.loginconfirmation

import android.content.Context
import bridges.SuperappBridges
import com.google.android.gms.common.internal.zao
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.base.AuthView
import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.commonerror.delegate.DefaultInputApiErrorViewDelegate
import com.vk.auth.commonerror.uierrors.UiErrorData
import com.vk.core.extensions.firstCharToUpper
import com.vk.superapp.api.dto.restore.VkRestoreConfirmInstantResult
import com.vk.superapp.api.dto.restore.VkRestoreInstantAuth
import com.vk.superapp.bridges.DefaultVkConnectAuthBridge
import com.vk.superapp.core.utils.TimeUtils
import com.vk.superapp.core.utils.VKCLogger
import info.dombezzabot.client.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class VkLoginConfirmationPresenter(
	private val context: Context,
	private val confirmationCode: Int
) : BaseAuthPresenter(), VkLoginConfirmationContract.Presenter {

	/**
	 * Holds the load, allow and deny subscriptions so onDestroy can cancel any that are still
	 * running.
	 */
	private val disposables = CompositeDisposable()

	override fun attachView(view: AuthView) {
		// The cast throws if the view is not the contract's View, so only that View type can be
		// attached.
		view as VkLoginConfirmationContract.View
		super.attachView(view)
		// Details are loaded only when the auth bridge reports a signed-in user; otherwise the
		// screen closes without any request.
		if ((SuperappBridges.getSuperappAuth() as DefaultVkConnectAuthBridge).isLoggedIn) {
			loadInstantAuthInfo()
		} else {
			view.closeScreen()
		}
	}

	override fun onDestroy() {
		// Disposing before super.onDestroy stops pending callbacks from reaching the view after
		// teardown.
		disposables.dispose()
		super.onDestroy()
	}

	override val authScreen: Int
		get() = 15

	override fun onAllowClicked() {
		val observer = zao.subscribeWithApiErrorHandle(
			confirmInstantAuth(true)
				.doOnSubscribe {
					(view as? VkLoginConfirmationContract.View)?.showAllowButtonProgress()
				},
			apiErrorHandler, {
				// Any result other than SUCCESS is shown as ALREADY_CONFIRMED.
				val statusType =
					if (it == VkRestoreConfirmInstantResult.SUCCESS) VkLoginConfirmationStatusType.SUCCESS_ALLOW
					else VkLoginConfirmationStatusType.ALREADY_CONFIRMED
				(view as? VkLoginConfirmationContract.View)?.showFullScreenStatus(statusType)
			}, {
				(view as? VkLoginConfirmationContract.View)?.showFullScreenStatus(VkLoginConfirmationStatusType.ERROR_ALLOW)
				VKCLogger.e(it.cause)
				it.show()
			}, null)
		disposables.add(observer)
	}

	override fun onDenyClicked() {
		val observer = zao.subscribeWithApiErrorHandle(
			confirmInstantAuth(false)
				.doOnSubscribe {
					(view as? VkLoginConfirmationContract.View)?.showDenyButtonProgress()
				},
			apiErrorHandler, {
				// Same mapping as allow: SUCCESS becomes SUCCESS_DENY and any other result becomes
				// ALREADY_CONFIRMED.
				val statusType =
					if (it == VkRestoreConfirmInstantResult.SUCCESS) VkLoginConfirmationStatusType.SUCCESS_DENY
					else VkLoginConfirmationStatusType.ALREADY_CONFIRMED
				(view as? VkLoginConfirmationContract.View)?.showFullScreenStatus(statusType)
			}, {
				(view as? VkLoginConfirmationContract.View)?.showFullScreenStatus(VkLoginConfirmationStatusType.ERROR_DENY)
				VKCLogger.e(it.cause)
				it.show()
			}, null)
		disposables.add(observer)
	}

	override fun onReloadDataClicked() {
		loadInstantAuthInfo()
	}

	override fun onStatusButtonClicked(statusType: VkLoginConfirmationStatusType) {
		// The two error statuses restore the content and repeat the failed action, which builds a
		// new chain with a fresh start time; any other status closes the screen.
		when (statusType) {
			VkLoginConfirmationStatusType.ERROR_DENY -> {
				(view as? VkLoginConfirmationContract.View)?.showScreenContent()
				onDenyClicked()
			}
			VkLoginConfirmationStatusType.ERROR_ALLOW -> {
				(view as? VkLoginConfirmationContract.View)?.showScreenContent()
				onAllowClicked()
			}
			else -> (view as? VkLoginConfirmationContract.View)?.closeScreen()
		}
	}

	/**
	 * trackRetryTime is applied before hideButtonProgress, so doFinally runs only after a delayed
	 * error has been delivered and the progress stays visible during the delay.
	 */
	private fun confirmInstantAuth(isConfirmed: Boolean): Single<VkRestoreConfirmInstantResult> =
		SuperappBridges.getSuperappApi().vkRestore.confirmInstantAuthByNotify(confirmationCode, isConfirmed)
			.trackRetryTime()
			.hideButtonProgress()

	private class SubscribeTimeRecorder(
		private val start: Ref.LongRef
	) : (Disposable) -> Unit {
		override fun invoke(disposable: Disposable) {
			// Written when the chain is subscribed; ErrorRetryDelayer reads it to measure how long
			// the request took.
			start.element = System.currentTimeMillis()
		}
	}

	private class ErrorRetryDelayer<T>(
		private val start: Ref.LongRef
	) : (Throwable) -> SingleSource<T> {
		override fun invoke(throwable: Throwable): SingleSource<T> =
			Single.error<T>(throwable)
				.let {
					// Network errors are delivered no sooner than one second after subscription
					if (throwable is IOException || (throwable is VKApiExecutionException && throwable.code == -1))
						// The delay is 1000 minus the elapsed time: a failure after 300 ms is held
						// for 700 ms, while one after 1000 ms or more gets a delay of zero or
						// less. The last argument true makes delay hold the error as well, which
						// it would otherwise pass on at once.
						it.delay(1000 - (System.currentTimeMillis() - start.element), TimeUnit.MILLISECONDS, Schedulers.computation(), true)
					else it
				}
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
	}

	private fun <T> Single<T>.trackRetryTime(): Single<T> {
		// Each call creates its own holder, so separate allow and deny requests never share a
		// start time.
		val start = Ref.LongRef()
		return this
			.doOnSubscribe(SubscribeTimeRecorder(start))
			.onErrorResumeNext(ErrorRetryDelayer<T>(start))
	}

	private fun <T> Single<T>.hideButtonProgress(): Single<T> =
		doFinally {
			(view as? VkLoginConfirmationContract.View)?.hideButtonProgress()
		}

	private fun loadInstantAuthInfo() {
		val observer = zao.subscribeWithApiErrorHandle(
			SuperappBridges.getSuperappApi().vkRestore.getInstantAuthByNotifyInfo(confirmationCode)
				.doOnSubscribe {
					(view as? VkLoginConfirmationContract.View)?.showScreenProgress()
				},
			apiErrorHandler, {
				when (it.status) {
					VkRestoreInstantAuth.StatusDto.STATUS_IS_DENIED -> {
						(view as? VkLoginConfirmationContract.View)?.showFullScreenStatus(VkLoginConfirmationStatusType.ALREADY_DENIED)
					}
					VkRestoreInstantAuth.StatusDto.STATUS_IS_ALLOWED -> {
						(view as? VkLoginConfirmationContract.View)?.showFullScreenStatus(VkLoginConfirmationStatusType.ALREADY_ALLOWED)
					}
					VkRestoreInstantAuth.StatusDto.STATUS_UNKNOWN -> {
						// Entries are null when the field is missing, or for device and place when
						// it is blank; filterNotNull then drops them, so the view gets only
						// present values.
						val info = ArrayList<VkLoginConfirmationContract.InfoItem?>()
						info += it.deviceName?.let {
							VkLoginConfirmationContract.InfoItem(
								this.context.getString(R.string.vk_login_confirmation_device),
								it.takeUnless { it.isBlank() } ?: return@let null
							)
						}
						info += it.place?.let {
							VkLoginConfirmationContract.InfoItem(
								this.context.getString(R.string.vk_login_confirmation_place),
								it.takeUnless { it.isBlank() } ?: return@let null
							)
						}
						info += it.time?.let {
							VkLoginConfirmationContract.InfoItem(
								this.context.getString(R.string.vk_login_confirmation_time),
								TimeUtils.getDateString(it.toInt(), this.context.resources).firstCharToUpper()
							)
						}
						val infoItems = info.filterNotNull()
						val firstName = it.firstName
						val lastName = it.lastName
						// Example: "Ann" and "Lee" give "Ann Lee"; a blank first name with last
						// name null gives ""; "Ann" with a blank last name gives "Ann".
						val fullName = when {
							!firstName.isNullOrBlank() && !lastName.isNullOrBlank() -> "$firstName $lastName"
							firstName.isNullOrBlank() -> lastName ?: ""
							else -> firstName
						}
						(view as? VkLoginConfirmationContract.View)?.showUserInfo(it.photo, fullName, it.city)
						(view as? VkLoginConfirmationContract.View)?.showDetailInfo(infoItems)
					}
				}
			}, {
				val cause = it.cause
				// API error 104 is shown with the unknown-confirmation status
				if (cause is VKApiExecutionException && cause.code == 104) {
					// Other failures show the data error view plus the generic error display.
					it.show(ShowUnknownConfirmationStatus(this@VkLoginConfirmationPresenter))
				} else {
					(view as? VkLoginConfirmationContract.View)?.showDataError()
					it.show()
				}
			}, DefaultInputApiErrorViewDelegate(
				callback = UnknownConfirmationStatusCallback()
			))
		disposables.add(observer)
	}

	private inner class UnknownConfirmationStatusCallback : DefaultInputApiErrorViewDelegate.Callback {
		override fun run(input: UiErrorData.Input) {
			(view as? VkLoginConfirmationContract.View)?.showFullScreenStatus(VkLoginConfirmationStatusType.UNKNOWN_CONFIRMATION)
		}
	}

}
