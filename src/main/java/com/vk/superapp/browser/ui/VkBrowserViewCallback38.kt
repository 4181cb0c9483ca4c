package com.vk.superapp.browser.ui

import com.vk.auth.commonerror.delegate.DefaultInputApiErrorViewDelegate
import com.vk.auth.commonerror.uierrors.UiErrorData
import com.vk.auth.init.login.EnterLoginPresenter

import io.reactivex.rxjava3.functions.Function

import kotlin.jvm.functions.Function1

// The wrapped object is a function when used as a mapper and the presenter when used as a callback.
class VkBrowserViewCallback38(
    private val target: Any,
) : Function<Any, Any>, DefaultInputApiErrorViewDelegate.Callback {
    /**
     * The unchecked cast holds only when target is a Function1. Otherwise it throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any {
        return (target as Function1<Any, Any>)(value)
    }

    /**
     * Ignores the input error data. Target must be an EnterLoginPresenter.
     */
    override fun run(input: UiErrorData.Input) {
        (target as EnterLoginPresenter).onInputError()
    }
}
