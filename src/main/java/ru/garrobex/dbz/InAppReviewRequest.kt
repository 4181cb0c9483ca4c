/*
 * Starts the Google Play in-app review flow as a no-argument callback. Once the review flow
 * request completes, a ReviewFlowListener takes over and is handed goBackToOrders for both its
 * error and completion paths.
 */
package ru.garrobex.dbz

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory
import ru.brisarex.dbz.utils.extensions.ReviewFlowListener

class InAppReviewRequest(
    private val activity: Activity,
    private val goBackToOrders: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Uses the application context for the review manager, or the activity itself if that
        // context is null.
        val applicationContext = activity.applicationContext ?: activity
        val reviewManager = ReviewManagerFactory.create(applicationContext)
        reviewManager.requestReviewFlow().addOnCompleteListener(
            ReviewFlowListener(
                reviewManager = reviewManager,
                activity = activity,
                onError = goBackToOrders,
                onComplete = goBackToOrders,
            ),
        )
    }
}
