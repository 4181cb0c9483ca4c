/*
 * Turns on the continue button's progress indicator when invoked; the disposable it receives is
 * ignored.
 */
package com.vk.auth.ui.fastlogin

import io.reactivex.rxjava3.disposables.Disposable

internal class ContinueProgressAction(
    private val presenter: VkFastLoginPresenter
) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        presenter.view.showContinueButtonProgress(true)
    }
}
