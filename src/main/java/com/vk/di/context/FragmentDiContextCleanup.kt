/*
 * Callback that clears the view model's diContextImpl when invoked.
 */
package com.vk.di.context

internal class FragmentDiContextCleanup(private val viewModel: DiContextViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.diContextImpl!!.onCleared()
    }
}
