/*
 * Sends a recommendation for the presenter's current app id, with true as the second argument.
 */
package com.vk.superapp.browser.ui

internal class RecommendationAction(
    private val browserView: VkBrowserView
) : () -> Unit {

    override fun invoke() {
        browserView.sendRecommendation(browserView.presenter.appId, true)
    }
}
