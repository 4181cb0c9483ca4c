package ru.brisarex.dbz.utils.extensions

import android.app.Activity
import android.content.Intent

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.zzc
import com.google.android.play.core.review.zzd
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.zzi
import com.google.android.play.core.tasks.zzm

class ReviewFlowListener(private val reviewManager: zzd,
                         private val activity: Activity,
                         private val onError: () -> Unit,
                         private val onComplete: () -> Unit) : OnCompleteListener<ReviewInfo> {
    /**
     * onComplete runs after either branch finishes. onError runs only when the review request
     * itself failed.
     */
    override fun onComplete(request: zzm<ReviewInfo>) {
        if (request.isSuccessful) {
            val reviewInfo = request.result
            // In this branch no dialog is started, so the caller's onComplete fires right away.
            val event = if (reviewInfo.zzb()) {
                // Task that is completed at once with no result
                zzm<Any?>().also { task ->
                    synchronized(task.zza) {
                        // The task was just created, so this check cannot fail here.
                        check(!task.zzc) { "Task is already complete" }
                        task.zzc = true
                        task.zzd = null
                    }
                    // Listeners are notified outside the lock.
                    task.zzb.zzb(task)
                }
            } else {
                val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                intent.putExtra("confirmation_intent", reviewInfo.zza())
                // Passes the caller's system UI visibility flags so the wrapper activity can match
                // the current window.
                intent.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)
                val completionSource = zzi<Any?>()
                // The receiver completes completionSource when the wrapper activity reports back.
                // Its task is what the listener waits on.
                intent.putExtra("result_receiver", zzc(reviewManager.zzb, completionSource))
                activity.startActivity(intent)
                completionSource.zza
            }
                    event.addOnCompleteListener(ActivityDispatchListener(onComplete))
        } else {
            onError.invoke()
        }
    }
}
