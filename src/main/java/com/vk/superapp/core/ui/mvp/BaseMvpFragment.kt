/*
 * Fragment base for MVP screens that forwards each lifecycle callback to the optional presenter
 * after the framework's own handling. Most forwarding methods are final, leaving onBackPressed,
 * onDestroyView and onViewCreated open to subclasses; a null presenter makes each forward a no-op.
 */
package com.vk.superapp.core.ui.mvp

import android.content.Context
import android.os.Bundle
import android.view.View
import com.vk.superapp.core.ui.component.VkSdkFragment

public open class BaseMvpFragment<P: `BaseScreenContract$Presenter`>: VkSdkFragment() {

    public var presenter: P? = null

    /**
     * Returns the host activity rather than a context of the fragment's own.
     */
    final override fun getContext(): Context? {
        return activity
    }

    public open fun onBackPressed(): Boolean {
        presenter?.onBackPressed()
        // Always reports the press as unhandled, whatever the presenter did.
        return false
    }

    final override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.onDestroyView()
    }

    final override fun onPause() {
        super.onPause()
        presenter?.onPause()
    }

    final override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    final override fun onStart() {
        super.onStart()
        presenter?.onStart()
    }

    final override fun onStop() {
        super.onStop()
        presenter?.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.onViewCreated()
    }
}
