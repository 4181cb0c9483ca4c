/*
 * Wraps the presenter's handleSuccessOAuth as a plain function that takes a successful auth-code
 * result.
 */
package com.vk.auth.oauth

internal class HandleSuccessOAuthReference(private val presenter: VkOAuthServicePresenter) :
    (OAuthResult.SuccessAuthCode) -> Unit {

    override fun invoke(p1: OAuthResult.SuccessAuthCode) {
        presenter.handleSuccessOAuth(p1)
    }
}
