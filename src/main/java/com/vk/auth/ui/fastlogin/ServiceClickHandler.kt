/*
 * Handles a tap on an external OAuth service: it puts the presenter into progress state, then
 * starts login through that service via the auth library.
 */
package com.vk.auth.ui.fastlogin

class ServiceClickHandler(private val view : com.vk.auth.ui.fastlogin.VkFastLoginView) : kotlin.Function1<com.vk.auth.oauth.VkOAuthService, kotlin.Unit> {
  override operator fun invoke(p1: com.vk.auth.oauth.VkOAuthService): kotlin.Unit {
    val presenter = view.getPresenter()
    presenter.setProgress(true)
    com.vk.auth.main.VkClientAuthLib.onLoginServiceClicked(p1, null)
  }
}
