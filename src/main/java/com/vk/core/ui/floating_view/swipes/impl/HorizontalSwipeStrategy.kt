/*
 * Lets a view be dragged sideways and, on release, flung off screen or animated back. Move events
 * shift translationX once the pointer leaves a slop circle around the touch-down point. The
 * release step reads the velocity tracker and the drag offset to choose between a Flinging and a
 * Resetting transition. The reset animation then writes each animated value back into
 * translationX.
 */
package com.vk.core.ui.floating_view.swipes.impl

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import com.vk.core.ui.floating_view.swipes.BaseSwipeStrategy
import com.vk.core.ui.floating_view.swipes.machine.Dragging
import com.vk.core.ui.floating_view.swipes.machine.Flinging
import com.vk.core.ui.floating_view.swipes.machine.Resetting
import kotlin.math.abs
import kotlin.math.sign

internal class HorizontalSwipeStrategy(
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

    override val resetDuration: Long = 250

    override fun getResetInitialPosition(view: View): Float = view.translationX

    override fun onActionMove(view: View, e: MotionEvent) {
        val dx = e.x - touchDownPoint.x
        val dy = e.y - touchDownPoint.y
        // Start dragging only once the movement exceeds the scaled touch slop
        val touchSlop = getConfig(view).scaledTouchSlop * flingThreshold
        if (dx * dx + dy * dy > touchSlop * touchSlop) {
            stateMachine.transformTo(Dragging.INSTANCE) { view.translationX += dx }
            velocityTracker?.addMovement(e)
        }
    }

    override fun onActionUp(view: View, e: MotionEvent) {
        val width = view.measuredWidth
        val threshold = width * dismissThreshold
        // This test is symmetric: with width 400 and dismissThreshold 0.3, an offset beyond ±120
        // px counts.
        val pastThreshold = view.translationX < -threshold || view.translationX > threshold
        velocityTracker?.let { velocityTracker ->
            velocityTracker.computeCurrentVelocity(1000)
            val xVel = abs(velocityTracker.xVelocity)
            // A speed above 700 px/s in either direction, or the distance test, picks a fling. The
            // target is 1.5 widths on the side the view already sits, for example -600 for width
            // 400 dragged left; at translationX 0, sign gives 0 and the target is 0.
            if ((xVel > 700f || pastThreshold) && stateMachine.transformTo(Flinging.INSTANCE)) {
                reset(
                    view = view,
                    endPosition = sign(view.translationX) * (width * 1.5f),
                    dismiss = true
                )
            } else {
                stateMachine.transformTo(Resetting.INSTANCE) { reset(view) }
            }
            velocityTracker.recycle()
        }
        // Without a tracker only the distance test can start a fling; otherwise nothing is
        // animated here.
        if (velocityTracker == null && pastThreshold && stateMachine.transformTo(Flinging.INSTANCE)) {
            reset(
                view = view,
                endPosition = sign(view.translationX) * (width * 1.5f),
                dismiss = true
            )
        }
        // The parent may intercept touches again before the release callback runs.
        view.parent?.requestDisallowInterceptTouchEvent(false)
        onReleaseCallback(e)
    }

    override fun onResetAnimationUpdate(view: View, animator: ValueAnimator) {
        view.translationX = animator.animatedValue as Float
    }
}
