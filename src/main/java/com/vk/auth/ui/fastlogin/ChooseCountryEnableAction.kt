/*
 * Enables the view's country chooser only when more than one country exists.
 */
package com.vk.auth.ui.fastlogin

internal class ChooseCountryEnableAction(private val presenter: VkFastLoginPresenter) : Function1<List<*>, Unit> {
    override fun invoke(countries: List<*>) {
        presenter.view.setChooseCountryEnable(countries.size > 1)
    }
}
