/*
 * Handles upward swipes with the rest position fixed at translationY 0. Downward motion is clamped
 * so the view never goes below 0, and upward drags move it once the pointer is past the slop. On
 * release the view is flung 2.5 heights above or reset. Velocity is recorded on every move before
 * the clamp, so the release decision sees the whole gesture.
 */
package com.vk.core.ui.floating_view.swipes.impl

import android.view.MotionEvent
import android.view.View
import com.vk.core.ui.floating_view.swipes.machine.Dragging
import com.vk.core.ui.floating_view.swipes.machine.Flinging
import com.vk.core.ui.floating_view.swipes.machine.Resetting
import kotlin.math.abs

internal class VerticalUpSwipeStrategy(
    onTouch: (MotionEvent) -> Unit,
    onRelease: (MotionEvent) -> Unit,
    onSwiped: (View) -> Unit,
    onDismiss: (View) -> Unit,
    dismissThreshold: Float,
    flingThreshold: Float
) : VerticalSwipeStrategy(
    onTouch,
    onRelease,
    onSwiped,
    onDismiss,
    dismissThreshold,
    flingThreshold
) {

    override fun onActionMove(view: View, e: MotionEvent) {
        val dx = e.x - touchDownPoint.x
        val dy = e.y - touchDownPoint.y
        velocityTracker?.addMovement(e)
        // If the move is downward while the view is at or below 0, it is pinned to 0 and the drag
        // step is skipped.
        if (dy > 0 && view.translationY >= 0) {
            view.translationY = 0f
            return
        }
        // Start dragging only once the movement exceeds the scaled touch slop
        val touchSlop = getConfig(view).scaledTouchSlop * flingThreshold
        if (dx * dx + dy * dy > touchSlop * touchSlop) {
            stateMachine.transformTo(Dragging.INSTANCE) {
                view.translationY = when {
                    // Clamp example: with translation -20 and dy 30 the sum is 10, which is above
                    // 0, so the view stops at 0.
                    view.translationY + dy > 0 -> 0f
                    else -> view.translationY + dy
                }
            }
        }
    }

    override fun onActionUp(view: View, e: MotionEvent) {
        val height = view.measuredHeight
        velocityTracker?.let { velocityTracker ->
            velocityTracker.computeCurrentVelocity(1000)
            // The threshold is negative: height 200 with dismissThreshold 0.25 gives -50, so the
            // view must sit above -50 px to dismiss.
            val dismiss = -height * dismissThreshold
            when {
                // A negative yVelocity means upward movement; above 500 px/s it flings to -2.5
                // heights, for example -500 for height 200.
                velocityTracker.yVelocity < 0 &&
                        abs(velocityTracker.yVelocity) > 500 &&
                        stateMachine.transformTo(Flinging.INSTANCE) -> {
                    reset(
                        view = view,
                        endPosition = -abs(height * 2.5f),
                        dismiss = true
                    )
                }
                view.translationY < dismiss &&
                        stateMachine.transformTo(Flinging.INSTANCE) -> {
                    reset(
                        view = view,
                        endPosition = -abs(height * 2.5f),
                        dismiss = true
                    )
                }
                else -> {
                    // Unlike the bottom variant, no end position is passed, so reset's default
                    // target applies.
                    stateMachine.transformTo(Resetting.INSTANCE) { reset(view) }
                }
            }
            velocityTracker.recycle()
        }
        // The parent may intercept touches again before the release callback runs.
        view.parent?.requestDisallowInterceptTouchEvent(false)
        onReleaseCallback(e)
    }
}
