package com.vk.di.context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Clears the activity's context (the contextImpl slot) when the activity is destroyed.
 */
internal class ActivityDiContextObserver(
    private val viewModel: DiContextViewModel
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        viewModel.contextImpl?.onCleared()
        viewModel.contextImpl = null
    }
}
