/*
 * Presenter for the password entry screen: it seeds the password from the sign-up data and, when
 * the strong-password feature is on, sends each debounced edit to the account check-password
 * request and passes the result to PasswordCheckResponseHandler or PasswordCheckErrorHandler. Each
 * new check disposes the earlier one, so a late response for old text does not reach the view. The
 * pending check is also disposed on detach. The continue button is disabled on attach, and the
 * response handler enables it.
 */
package com.vk.auth.enterpassword

import androidx.constraintlayout.core.state.`Transition$$ExternalSyntheticLambda0`
import superapp.SuperappBridgeRegistry
import com.google.android.gms.common.internal.zao
import com.google.android.gms.internal.appset.zzq
import com.vk.auth.AuthHelperLambda
import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.main.SignUpDataHolder
import com.vk.rx.TextViewTextChangeEvent
import com.vk.superapp.api.contract.AccountCheckPasswordLambda
import com.vk.superapp.api.contract.GeneratedSuperappApi
import com.vk.superapp.api.contract.mappers.AccountMapper
import com.vk.toggle.anonymous.SakFeatures
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import java.util.concurrent.TimeUnit

class EnterPasswordPresenter : BaseAuthPresenter<EnterPasswordContract.View>() {
    var initialPassword: String = signUpData.password ?: ""

    /**
     * Holds the last text sent for checking. The change handler compares each new event with it to
     * skip rechecking unchanged text.
     */
    var password: String = initialPassword
    val passwordChecker = zzq(signUpData)
    /**
     * Falls back to 8 when the sign-up params or their minimum length are absent.
     */
    val minPasswordLength = signUpData.signUpParams?.minPasswordLength ?: 8
    /**
     * Set by NetworkErrorDisplay and cleared by PasswordCheckResponseHandler, so a network error
     * message appears once per run of failures.
     */
    var errorShown: Boolean = false
    /**
     * Subscription of the running check. It stays null until the first non-empty password is
     * checked.
     */
    var passwordCheckObserver: ConsumerSingleObserver<*>? = null

    override fun attachView(view: EnterPasswordContract.View) {
        super.attachView(view)
        // Passes both the stored and the current password, so a re-attached view gets back the
        // text typed before.
        currentView?.updatePasswords(initialPassword, password)

        if (SakFeatures.Type.FEATURE_STRONG_PASSWORD.hasFeatureEnabled()) {
            // With the 300 ms debounce, quickly typing "abc" yields one check, for "abc" only. The
            // check runs on the main thread because it touches the view. The subscription goes
            // into onDetachDisposables.
            view.passwordChangeEvents()
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { e: TextViewTextChangeEvent ->
                    val password = e.text().toString()

                    // An unchanged password is not checked again while its check is still running
                    if (password == this@EnterPasswordPresenter.password && passwordCheckObserver != null && !passwordCheckObserver!!.isDisposed) return@subscribe
                    // Stored before the check starts so the guard above can match it on the next
                    // event.
                    this@EnterPasswordPresenter.password = password

                    // Clearing the field cancels the pending check, so its response cannot
                    // overwrite the empty state.
                    if (password.isEmpty()) {
                        passwordCheckObserver?.let { DisposableHelper.dispose(it) }
                        currentView?.showPasswordComplexityEmpty()
                    } else {
                        passwordCheckObserver?.let { DisposableHelper.dispose(it) }

                        val superappApi = SuperappBridgeRegistry.getSuperappApi()
                        val signUpDataHolder = passwordChecker.zza as SignUpDataHolder
                        val account = superappApi.account
                        // Builds the request from the password together with the user's last name,
                        // first name, birthday and phone.
                        val checkPasswordRequest = SingleFromCallable(
                            AccountCheckPasswordLambda(
                                password,
                                signUpDataHolder.lastName,
                                signUpDataHolder.firstName,
                                signUpDataHolder.birthday?.toString(),
                                signUpDataHolder.phone
                            )
                        )
                        // Runs the built request through the account request executor.
                        val checkPasswordResponse = SingleFlatMap(
                            checkPasswordRequest,
                            `Transition$$ExternalSyntheticLambda0`(GeneratedSuperappApi.Account.RequestExecutor.INSTANCE, 1)
                        )
                        val responseMapper = GeneratedSuperappApi.Account.ResponseMapper(account.mapper.value as AccountMapper)

                        // Passes the mapped response stream, commonApiErrorHandler and the two
                        // handlers. The returned observer is kept so the next edit or detach can
                        // dispose it.
                        passwordCheckObserver = zao.subscribeWithApiErrorHandle(
                            SingleMap(checkPasswordResponse, AuthHelperLambda(responseMapper, 2)),
                            commonApiErrorHandler,
                            PasswordCheckResponseHandler(this@EnterPasswordPresenter),
                            PasswordCheckErrorHandler(this@EnterPasswordPresenter),
                            null
                        )
                    }
                }.let(onDetachDisposables::add)
        }

        // The button starts disabled.
        view.setButtonState(false)
    }

    override fun detachView() {
        super.detachView()

        // The check is not in onDetachDisposables, so it is disposed here separately.
        passwordCheckObserver?.let { DisposableHelper.dispose(it) }
    }

    override fun getAuthScreen(): Int = 11

    class PasswordEqualityException : IllegalStateException()
    class PasswordIsTooShortException : IllegalStateException()
}
