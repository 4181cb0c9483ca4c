/*
 * Holds the vertical parts shared by the up and down swipe strategies. Reset animations run for
 * 250 ms, start from the view's current translationY and write each animated value back into
 * translationY. Subclasses supply the move and release handling.
 */
package com.vk.core.ui.floating_view.swipes.impl

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import com.vk.core.ui.floating_view.swipes.BaseSwipeStrategy

internal abstract class VerticalSwipeStrategy(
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

    override fun getResetInitialPosition(view: View): Float = view.translationY

    override fun onResetAnimationUpdate(view: View, animator: ValueAnimator) {
        view.translationY = animator.animatedValue as Float
    }
}
