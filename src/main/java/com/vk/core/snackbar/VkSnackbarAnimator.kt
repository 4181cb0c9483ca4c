/*
 * Slides a snackbar view along the Y axis between a rest position and a point just beyond its
 * anchored edge. It tracks the running show and hide animators so visibility can be judged
 * mid-animation. showAnimatedImpl builds and starts the show animator, and
 * VkSnackbarAnimatorMeasuredCallback stores its hide animator in hideAnimator. Both animators
 * attach the two inner listeners, which clear both animator fields when the animation ends, set
 * the final visibility and run the matching end action. All calls belong on the UI thread.
 */
package com.vk.core.snackbar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.annotation.UiThread
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import com.vk.core.extensions.isVisible

@UiThread
internal class VkSnackbarAnimator(
    val view: View,
    val offset: Int,
    val isTopAnchored: Boolean
) {

    internal var showAnimator: ValueAnimator? = null
    internal var hideAnimator: ValueAnimator? = null

    /**
     * Reports visible while a show runs, or when the view is visible and no hide is running, so a
     * view that is still on screen mid-hide already reports false.
     */
    val isVisible: Boolean
        get() = showAnimator != null || view.isVisible() && hideAnimator == null

    var showEndAction: (() -> Unit)? = null
    var hideEndAction: (() -> Unit)? = null

    internal val mainHandler = Handler(Looper.getMainLooper())

    fun showAnimatedImpl() {
        val tempView = view
        // The start offset is height plus offset, negated when top-anchored: a height of 100 and
        // an offset of 20 give 120 below the rest position, or -120 above it.
        val newY = (tempView.height + offset).toFloat().let { if (isTopAnchored) -it else it }
        with(tempView) {
            visibility = View.VISIBLE
        }
        ObjectAnimator.ofFloat(tempView, View.TRANSLATION_Y, newY, 0f).apply {
            addListener(SetVisibilityAnimationListener(View.VISIBLE))
            addListener(EndAnimationListener(showEndAction))
            duration = 250L
            interpolator = showInterpolator
            // Kept so that isVisible reports true until either listener clears the field at the
            // end of the animation.
            showAnimator = this
        }.also { it.start() }
    }

    /**
     * Both listener classes reset both animator fields, so whichever animation ends last leaves
     * the animator looking idle.
     */
    inner class SetVisibilityAnimationListener(val visibility: Int) :
        AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            showAnimator = null
            hideAnimator = null
            view.visibility = visibility
        }
    }

    inner class EndAnimationListener(val endAction: (() -> Unit)?) :
        AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            showAnimator = null
            hideAnimator = null
            endAction?.invoke()
        }
    }

    internal companion object {
        val showInterpolator = LinearOutSlowInInterpolator()
        val hideInterpolator = FastOutLinearInInterpolator()
    }

}
