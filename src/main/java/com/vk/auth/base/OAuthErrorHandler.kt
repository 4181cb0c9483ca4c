package com.vk.auth.base

internal class OAuthErrorHandler<V : AuthView>(
    private val presenter: BaseAuthPresenter<V>
) : (Throwable) -> Unit {
    /**
     * Accepts any throwable without rethrowing, so the error stops here.
     */
    override fun invoke(error: Throwable) {
        // The error is not reported anywhere
    }
}
