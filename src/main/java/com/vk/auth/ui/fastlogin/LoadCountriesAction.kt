/*
 * Loads the country list for the fast-login view. It records a country-selection funnel event,
 * subscribes to the auth model's country request with the presenter's API error handler, and hands
 * the results or the error to presenter callbacks.
 */
package com.vk.auth.ui.fastlogin

import com.google.android.gms.common.internal.zao

class LoadCountriesAction(private val view : com.vk.auth.ui.fastlogin.VkFastLoginView) : kotlin.Function0<kotlin.Unit> {
  override operator fun invoke(): kotlin.Unit {
    val presenter = view.getPresenter()
    com.vk.registration.funnels.RegistrationFunnelsTracker.event(com.vk.stat.sak.scheme.SchemeStatSak.TypeRegistrationItem.EventType.SELECT_COUNTRY)
    val onSubscribe = com.vk.auth.ui.fastlogin.VkFastLoginPresenterSubscribeCallback(presenter)
    val disposable = zao.subscribeWithApiErrorHandle(
        com.vk.auth.main.VkClientAuthLib.getAuthModel().loadCountries()
            .doOnSubscribe { onSubscribe(it) }
            .doOnTerminate {
              // Runs on both success and error, so the progress indicator is cleared however the
              // request ends.
              presenter.showProgress(false)
            },
        presenter.getApiErrorHandler().value,
        com.vk.auth.ui.fastlogin.VkFastLoginPresenterCountriesCallback(presenter),
        com.vk.auth.ui.fastlogin.VkFastLoginPresenterErrorCallback(presenter),
        null)
    presenter.addDisposable(disposable)
  }
}
