package ru.brisarex.dbz.utils.extensions

import android.app.Activity

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task

class ReviewFlowListener(private val reviewManager: ReviewManager,
                         private val activity: Activity,
                         private val onError: () -> Unit,
                         private val onComplete: () -> Unit) : OnCompleteListener<ReviewInfo> {
    /**
     * onComplete runs after the review flow finishes. onError runs only when the review request
     * itself failed.
     */
    override fun onComplete(request: Task<ReviewInfo>) {
        if (request.isSuccessful) {
            // The flow either completes at once (no dialog) or after the Play review dialog.
            reviewManager.launchReviewFlow(activity, request.result)
                .addOnCompleteListener { onComplete() }
        } else {
            onError.invoke()
        }
    }
}
