/*
 * Takes a VkError and shows its message as a toast through the presenter's view.
 */
package com.vk.auth.ui.password.askpassword

import com.vk.auth.utils.VkAuthErrorsUtils

internal class ShowErrorToastAction(private val presenter: VkAskPasswordPresenter) : (VkAuthErrorsUtils.VkError) -> Unit {
    override fun invoke(e: VkAuthErrorsUtils.VkError) {
        presenter.view.showErrorToast(e.message)
    }
}
