/*
 * Shows the network error string, read from the presenter's context, as a toast on the fast login
 * view.
 */
package com.vk.auth.ui.fastlogin

import info.dombezzabot.client.R

class ShowNetworkErrorAction(val presenter: VkFastLoginPresenter) : Function0<Unit> {

    override fun invoke() {
        val vkFastLoginView = presenter.view
        val string = presenter.context.getString(R.string.vk_auth_load_network_error)
        (vkFastLoginView as VkFastLoginView).showErrorToast(string)
    }
}
