/*
 * When its lifecycle owner is destroyed, clears the view model's view DI context, then nulls the
 * field so it is no longer referenced.
 */
package com.vk.di.context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class FragmentViewDiContextObserver(
    private val viewModel: DiContextViewModel
) : DefaultLifecycleObserver {
    override fun onDestroy(source: LifecycleOwner) {
        viewModel.viewDiContextImpl!!.onCleared()
        viewModel.viewDiContextImpl = null
    }
}
