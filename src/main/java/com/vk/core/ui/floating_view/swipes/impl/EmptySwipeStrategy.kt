/*
 * Gives a swipe strategy that keeps the view still: move events are ignored, the reset animation
 * has zero duration and starts from 0, and a release only forwards the event to the release
 * callback.
 */
package com.vk.core.ui.floating_view.swipes.impl

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import com.vk.core.ui.floating_view.swipes.BaseSwipeStrategy

internal class EmptySwipeStrategy(
    onTouch: (MotionEvent) -> Unit,
    onRelease: (MotionEvent) -> Unit,
    onSwiped: (View) -> Unit,
    onDismiss: (View) -> Unit,
    dismissThreshold: Float,
    flingThreshold: Float
) : BaseSwipeStrategy(
    onTouch,
    onRelease,
    onSwiped,
    onDismiss,
    dismissThreshold,
    flingThreshold
) {

    override val resetDuration: Long = 0

    override fun getResetInitialPosition(view: View): Float = 0f

    override fun onActionMove(view: View, e: MotionEvent) = Unit

    /**
     * Only the release callback runs here, with no state-machine transition and no velocity
     * handling.
     */
    override fun onActionUp(view: View, e: MotionEvent) {
        onReleaseCallback(e)
    }

    override fun onResetAnimationUpdate(view: View, animator: ValueAnimator) = Unit
}
