/*
 * Runs the snackbar hide animation once the view has been measured. It slides the view from its
 * rest position to height plus offset beyond the anchored edge over 200 ms. The shared listeners
 * then clear the animator fields, make the view INVISIBLE and run hideEndAction.
 */
package com.vk.core.snackbar

import android.animation.ObjectAnimator
import android.view.View
import com.vk.core.util.ViewMeasurer

internal class VkSnackbarAnimatorMeasuredCallback(private val animator: VkSnackbarAnimator) :
    ViewMeasurer.ViewMeasurerCallback {
    override fun onViewMeasured() {
        val tempView = animator.view
        val newY = (tempView.height + animator.offset).toFloat()
            .let { if (animator.isTopAnchored) -it else it }
        tempView.visibility = View.VISIBLE
        ObjectAnimator.ofFloat(tempView, View.TRANSLATION_Y, 0f, newY)
            .apply {
            addListener(animator.SetVisibilityAnimationListener(View.INVISIBLE))
            addListener(animator.EndAnimationListener(animator.hideEndAction))
            duration = 200L
            interpolator = VkSnackbarAnimator.hideInterpolator
            animator.hideAnimator = this
        }.also { it.start() }
    }
}
