package com.vk.superapp.core.ui.listener

import android.util.Log
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Hooks SDK screens (activities, fragments, sheets) into VkSdkUiListenerImpl, which counts the
 * started ones.
 */
object VkSdkUIComponentDelegate {

    /**
     * Adds a counting observer to the owner's lifecycle, and the extra observer when given.
     */
    @JvmStatic
    fun subscribeOnLifecycle(owner: LifecycleOwner, tag: String, extraObserver: LifecycleObserver?) {
        Log.d("VkSdkUi", "subscribe $tag")
        owner.lifecycle.addObserver(VkSdkUiListenerImpl.Observer())
        if (extraObserver != null) {
            owner.lifecycle.addObserver(extraObserver)
        }
    }
}
