/*
 * Receives a tapped legal-info URL, logs the event, and hands the string to the presenter's legal
 * info opener to handle.
 */
package com.vk.auth.ui.fastlogin

class VkFastLoginViewLegalLinkListener(private val presenter : com.vk.auth.ui.fastlogin.VkFastLoginPresenter) : kotlin.Function1<kotlin.String, kotlin.Unit> {
  override operator fun invoke(p1: kotlin.String): kotlin.Unit {
    com.vk.superapp.core.utils.VKCLogger.i("[FastLoginPresenter] show legal info url")
    presenter.getLegalInfoOpener().handleUrl(p1)
  }
}
