/*
 * Gives password auth presenters an inner observer, so the observer can call the enclosing
 * presenter's showIncorrectLoginError; it passes that method as the lambda of the error's show
 * call.
 */
package com.vk.auth.base

import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.AuthAnswer
import com.vk.superapp.core.errors.CommonApiError

abstract class BasePasswordAuthPresenter<in V : AuthView> : BaseAuthPresenter<V>() {

    protected abstract fun showIncorrectLoginError()

    protected inner class BasePasswordPresenterAuthObserver : PresenterAuthObserver() {
        override fun onIncorrectLoginData(authState: VkAuthState, answer: AuthAnswer, e: CommonApiError) {
            e.show { showIncorrectLoginError() }
        }
    }

}
