/*
 * Tracks how many observed lifecycle owners are started: each Observer adds one on onStart and
 * removes one on onStop. On onDestroy the observer detaches itself and drops its owner from a set
 * of weakly held owners.
 */
package com.vk.superapp.core.ui.listener

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet

public object VkSdkUiListenerImpl {

    @Volatile
    public var startedCount: Int = 0
    private val observedOwners = CopyOnWriteArraySet<LifecycleOwnerRef>()

    @Suppress("unused")
    public class Observer: DefaultLifecycleObserver {

        override fun onStart(owner: LifecycleOwner) {
            startedCount++
        }

        override fun onStop(owner: LifecycleOwner) {
            startedCount--
        }

        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            // A new wrapper finds the stored entry because equality compares the wrapped owners,
            // not the wrappers.
            observedOwners.remove(LifecycleOwnerRef(owner))
        }
    }

    /**
     * Wrapper, держащий [LifecycleOwner] по слабой ссылке
     */
    private class LifecycleOwnerRef(lifecycleOwner: LifecycleOwner) {
        private val ownerRef = WeakReference(lifecycleOwner)

        override fun equals(other: Any?): Boolean {
            return ownerRef.get()?.let {
                other is LifecycleOwnerRef && it == other.ownerRef.get()
            } ?: (other == null)
        }

        override fun hashCode(): Int {
            // A cleared reference hashes to 0.
            return ownerRef.get().hashCode()
        }
    }
}
