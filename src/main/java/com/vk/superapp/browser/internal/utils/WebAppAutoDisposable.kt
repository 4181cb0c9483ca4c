/*
 * Holds a lifecycle-callbacks base class whose subclasses only handle activity destruction, as
 * DisposeOnActivityDestroy does.
 */
package com.vk.superapp.browser.internal.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

object WebAppAutoDisposable {

    // Leaves onActivityDestroyed to subclasses; every other callback does nothing.
    internal abstract class ActivityCallbacksAdapter : Application.ActivityLifecycleCallbacks {
        /**
         * These overrides are final, so subclasses cannot react to other lifecycle events;
         * onActivityDestroyed is the only callback left for them to implement.
         */
        final override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

        final override fun onActivityStarted(activity: Activity) = Unit

        final override fun onActivityResumed(activity: Activity) = Unit

        final override fun onActivityPaused(activity: Activity) = Unit

        final override fun onActivityStopped(activity: Activity) = Unit

        final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    }
}
