/*
 * Ties a disposable to one activity's lifetime through application lifecycle callbacks. It
 * disposes the disposable when that activity is destroyed.
 */
package com.vk.superapp.browser.internal.utils

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.disposables.Disposable

internal class DisposeOnActivityDestroy(
    private val hostActivity: FragmentActivity,
    private val disposable: Disposable
) : WebAppAutoDisposable.ActivityCallbacksAdapter() {
    override fun onActivityDestroyed(activity: Activity) {
        // Callbacks arrive for every activity in the application, so any other activity's
        // destruction is ignored.
        if (hostActivity == activity) {
            hostActivity.application.unregisterActivityLifecycleCallbacks(this)
            disposable.dispose()
        }
    }
}
