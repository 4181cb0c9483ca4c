/*
 * Holds the state and reset animation that all swipe strategies share. On each down event the
 * gesture helper writes the velocity tracker, the down point and the starting translationY.
 * Subclasses read these values and the thresholds while handling moves and releases. reset
 * animates from a start position chosen by the subclass to an end position. It then returns the
 * state machine to Idle and can report a dismiss.
 */
package com.vk.core.ui.floating_view.swipes

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.PointF
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import com.vk.core.ui.floating_view.swipes.machine.Flinging
import com.vk.core.ui.floating_view.swipes.machine.Idle
import com.vk.core.ui.floating_view.swipes.machine.Machine

internal abstract class BaseSwipeStrategy(
    onTouch: (MotionEvent) -> Unit,
    onRelease: (MotionEvent) -> Unit,
    onSwiped: (View) -> Unit,
    onDismiss: (View) -> Unit,
    protected val dismissThreshold: Float,
    protected val flingThreshold: Float
) : SwipeStrategy {

    /**
     * Length of the reset animation in milliseconds, as ValueAnimator expects.
     */
    protected abstract val resetDuration: Long

    var velocityTracker: VelocityTracker? = null

    var initialTranslationY = 0f

    val onTouchCallback: (MotionEvent) -> Unit = onTouch

    val onReleaseCallback: (MotionEvent) -> Unit = onRelease

    val onSwipedCallback: (View) -> Unit = onSwiped

    val onDismissCallback: (View) -> Unit = onDismiss

    val stateMachine = Machine()

    val touchDownPoint = PointF(0f, 0f)

    private var viewConfiguration: ViewConfiguration? = null

    /**
     * Caches the configuration from the first view passed in, and later calls reuse it.
     */
    fun getConfig(view: View): ViewConfiguration {
        if (viewConfiguration == null) {
            viewConfiguration = ViewConfiguration.get(view.context)
        }
        return viewConfiguration!!
    }

    fun reset(view: View, endPosition: Float = 0f, dismiss: Boolean = false) {
        val animator = ValueAnimator.ofFloat(getResetInitialPosition(view), endPosition).apply {
            duration = resetDuration
            addUpdateListener { onResetAnimationUpdate(view, it) }
            interpolator = FastOutLinearInInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The swiped callback fires only when the machine is still Flinging at the
                    // end. The state is then forced to Idle, and the dismiss callback is reported
                    // last.
                    stateMachine.onState(Flinging.INSTANCE) { onSwipedCallback(view) }
                    stateMachine.transformTo(Idle.INSTANCE)
                    if (dismiss) onDismissCallback(view)
                }
            })
        }
        animator.start()
    }

    /**
     * Gives the animation its start value, usually the view's current offset.
     */
    protected abstract fun getResetInitialPosition(view: View): Float

    /**
     * Applies each animated value to the view.
     */
    protected abstract fun onResetAnimationUpdate(view: View, animator: ValueAnimator)
}
