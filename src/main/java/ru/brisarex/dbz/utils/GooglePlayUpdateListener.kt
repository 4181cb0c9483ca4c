/*
 * Turns the result of a Play Core update-info request into a CheckUpdateResult: a failed task
 * reports FAIL, an available update that allows the immediate type launches the immediate update
 * flow and reports HAVE_UPDATE, and anything else reports NO_NEED_TO_UPDATE.
 */
package ru.brisarex.dbz.utils

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task

internal class GooglePlayUpdateListener(
    private val callback: (CheckUpdateResult) -> Unit,
    private val manager: AppUpdateManager,
    private val activity: Activity
) : OnCompleteListener<AppUpdateInfo> {

    override fun onComplete(task: Task<AppUpdateInfo>) {
        if (task.isSuccessful) {
            val update: AppUpdateInfo = task.result
            // Starting the flow requires both an available update and an allowed immediate update.
            if (update.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                update.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                // Request code 0 reaches the activity's result handler; the callback below fires
                // right after launching, not after the update completes.
                manager.startUpdateFlowForResult(update, AppUpdateType.IMMEDIATE, activity, 0)
                callback(CheckUpdateResult.HAVE_UPDATE)
            } else {
                callback(CheckUpdateResult.NO_NEED_TO_UPDATE)
            }
        } else {
            callback(CheckUpdateResult.FAIL)
        }
    }
}
