/*
 * Base SDK fragment that, once attached, passes itself and its fixed tag to
 * VkSdkUIComponentDelegate.subscribeOnLifecycle.
 */
package com.vk.superapp.core.ui.component

import android.content.Context
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import com.vk.superapp.core.ui.listener.VkSdkUIComponentDelegate

/**
 *  Базовый фрагмент SDK
 */
public abstract class VkSdkFragment: Fragment(), Taggable {
    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        VkSdkUIComponentDelegate.subscribeOnLifecycle(this, tag(), null)
    }

    /**
     * Final, so every subclass reports this same tag.
     */
    final override fun tag(): String = "VkSdkFragment"
}
