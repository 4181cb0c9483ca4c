package com.vk.di.context

import androidx.lifecycle.ViewModel

/**
 * Keeps the DI contexts of an activity or fragment across configuration changes: one slot per kind
 * of context; [clearCallback] runs when the ViewModel is cleared.
 */
internal class DiContextViewModel : ViewModel() {
    var contextImpl: DiContextImpl? = null
    var diContextImpl: DiContextImpl? = null
    var viewDiContextImpl: DiContextImpl? = null
    var retainedDiContextImpl: DiContextImpl? = null
    var clearCallback: (() -> Unit)? = null

    public override fun onCleared() {
        clearCallback?.invoke()
    }
}
