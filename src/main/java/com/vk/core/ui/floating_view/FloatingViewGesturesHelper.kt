/*
 * Turns raw touch events on a floating view into dragging, release handling, taps and long
 * presses. The constructor picks one swipe strategy from swipeType and hands it every callback and
 * both thresholds, and the helper then serves as the view's touch listener. Each down event first
 * primes the strategy's shared state: a new velocity tracker, the down point and the starting
 * translationY. Only after that do move, up and cancel events reach the strategy. Every event is
 * then also fed to a gesture detector, whose tap and long-press results are replayed on the target
 * view.
 */
package com.vk.core.ui.floating_view

import android.view.GestureDetector
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import androidx.core.view.GestureDetectorCompat
import com.vk.core.ui.floating_view.swipes.BaseSwipeStrategy
import com.vk.core.ui.floating_view.swipes.impl.EmptySwipeStrategy
import com.vk.core.ui.floating_view.swipes.impl.HorizontalSwipeStrategy
import com.vk.core.ui.floating_view.swipes.impl.VerticalBottomSwipeStrategy
import com.vk.core.ui.floating_view.swipes.impl.VerticalUpSwipeStrategy

class FloatingViewGesturesHelper(
    val targetView: View,
    onTouch: (MotionEvent) -> Unit,
    onSwiped: (View) -> Unit,
    onRelease: (MotionEvent) -> Unit,
    onDismiss: (View) -> Unit,
    flingThreshold: Float,
    dismissThreshold: Float,
    swipeType: Int
) : GestureDetector.SimpleOnGestureListener(), View.OnTouchListener {

    /**
     * The helper is its own detector listener, so the overrides below receive the detector's
     * callbacks.
     */
    private val gestureDetector = GestureDetectorCompat(targetView.context, this)

    // Swipe types are numbered from 1: horizontal, vertical bottom, vertical up, empty.
    private val swipeStrategy: BaseSwipeStrategy = when (swipeType) {
        1 -> HorizontalSwipeStrategy(
            onTouch,
            onRelease,
            onSwiped,
            onDismiss,
            dismissThreshold,
            flingThreshold
        )

        2 -> VerticalBottomSwipeStrategy(
            onTouch,
            onRelease,
            onSwiped,
            onDismiss,
            dismissThreshold,
            flingThreshold
        )

        3 -> VerticalUpSwipeStrategy(
            onTouch,
            onRelease,
            onSwiped,
            onDismiss,
            dismissThreshold,
            flingThreshold
        )

        4 -> EmptySwipeStrategy(
            onTouch,
            onRelease,
            onSwiped,
            onDismiss,
            dismissThreshold,
            flingThreshold
        )

        0 -> throw NullPointerException()

        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Reports the down event as handled. onTouch ignores the detector's return value and consumes
     * events regardless.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    /**
     * Because onTouch consumes every event, the view's own long-press handling never runs. The
     * haptic feedback and the long click are therefore triggered here.
     */
    override fun onLongPress(e: MotionEvent) {
        targetView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        targetView.performLongClick()
    }

    /**
     * Replays the tap as a click, since the view's own touch handling is bypassed.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        targetView.performClick()
        return true
    }

    override fun onTouch(v: View, e: MotionEvent): Boolean {
        // To process previous touch values, set up a velocity tracker.
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                swipeStrategy.velocityTracker = VelocityTracker.obtain()
                swipeStrategy.touchDownPoint.x = e.x
                swipeStrategy.touchDownPoint.y = e.y

                swipeStrategy.initialTranslationY = targetView.translationY
                // Stops scrolling parents from intercepting later move events, so the drag stays
                // with this view.
                targetView.parent?.requestDisallowInterceptTouchEvent(true)
                swipeStrategy.onTouchCallback(e)
            }

            MotionEvent.ACTION_MOVE -> {
                swipeStrategy.onActionMove(v, e)
            }

            // Up and cancel both finish the gesture through the same strategy path, using
            // targetView rather than the event's view.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                swipeStrategy.onActionUp(targetView, e)
            }

            else -> {
                // no-op
            }
        }

        // Runs after the strategy update, so detector callbacks see the same event the strategy
        // has just handled.
        gestureDetector.onTouchEvent(e)

        // Always consumes the event, so the view's default touch handling never runs.
        return true
    }
}
