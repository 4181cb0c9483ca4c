package ru.brisarex.dbz.utils

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task

/**
 * Turns one completed update lookup into exactly one CheckUpdateResult callback.
 */
internal class GooglePlayUpdateListener(
    private val callback: (CheckUpdateResult) -> Unit,
    private val manager: AppUpdateManager,
    private val activity: Activity
) : OnCompleteListener<AppUpdateInfo> {

    override fun onComplete(task: Task<AppUpdateInfo>) {
        if (task.isSuccessful) {
            val update: AppUpdateInfo = task.result
            // Starting the flow requires both an available update and a non-null zza result for
            // default options.
            if (update.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && update.zza(
                    AppUpdateOptions.defaultOptions()
                ) != null
            ) {
                manager.startUpdateFlowForResult(update, activity)
                // Reported right after the flow is launched, not after the update finishes.
                callback(CheckUpdateResult.UPDATE_AVAILABLE)
            } else {
                callback(CheckUpdateResult.NO_UPDATES)
            }
        } else {
            callback(CheckUpdateResult.CHECK_FAILED)
        }
    }
}
