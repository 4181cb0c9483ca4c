/*
 * Wraps the presenter's showError as a function and passes a possibly null message through
 * unchanged.
 */
package com.vk.auth.oauth

internal class ShowErrorReference(private val presenter: VkOAuthServicePresenter) :
    (String?) -> Unit {

    override fun invoke(message: String?) {
        presenter.showError(message)
    }
}
