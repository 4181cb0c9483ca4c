/*
 * A mutable property reference bound to one presenter's view, so generic code can read and replace
 * it. Values pass through casts to ActivityDelegateView in both directions.
 */
package com.vk.auth.oauth

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ViewPropertyReference(private val presenter: VkOAuthServicePresenter) :
    MutablePropertyReference0Impl(
        presenter,
        VkOAuthServicePresenter::class.java,
        "view",
        "getView()Lcom/vk/auth/base/AuthView;",
        0
    ) {

    override fun get(): Any? {
        return presenter.view as ActivityDelegateView
    }

    override fun set(value: Any?) {
        // If the value is null or not an ActivityDelegateView, the cast throws before the
        // presenter's view is changed.
        presenter.view = value as ActivityDelegateView
    }
}
