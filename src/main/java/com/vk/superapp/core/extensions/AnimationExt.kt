/*
 * Fades views in and out, and changes TextView text with a fade. fadeIn and fadeOut first reset
 * the view through clearAnimationExt, which drops any running animation and its listeners, and
 * reset it again when the animation ends. setTextAnimated chooses fadeIn, fadeOut or an
 * out-then-in sequence depending on which texts are blank.
 */
package com.vk.superapp.core.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.TextView
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

@Suppress("unused")
fun clearAnimationExt(view: View?, alpha: Float, translationY: Float) {
    with(view ?: return) {
        clearAnimation()
        this.alpha = alpha
        this.translationY = translationY
        // Listeners are cleared before cancel(), so cancelling notifies no earlier listener.
        animate()
                .setListener(null)
                .setUpdateListener(null)
                .cancel()
    }
}

@Suppress("unused")
fun fadeIn(view: View?, fadeTime: Long = 300, startDelay: Long = 0, interpolator: LinearOutSlowInInterpolator? = null): ViewPropertyAnimator? {
    return view?.run {
        // A visible view keeps its current alpha, so a half-faded view resumes from there; a
        // hidden view restarts from 0.
        clearAnimationExt(this, if (visibility == View.VISIBLE) alpha else 0f, translationY)
        visibility = View.VISIBLE
        animate()
                .withEndAction { clearAnimationExt(this, alpha, translationY) }
                .alpha(1f)
                .setDuration(fadeTime)
                .apply {
                    if (interpolator != null) {
                        setInterpolator(interpolator)
                    }
                }
                .setStartDelay(startDelay)
    }
}

@Suppress("unused")
fun fadeOut(view: View?, fadeTime: Long = 300, onEnd: Runnable? = null, interpolator: FastOutLinearInInterpolator? = null) {
    view?.apply {
        // A view that is already hidden gets no animation, but onEnd is still posted, so it runs
        // later as in the animated branch.
        if (visibility != View.VISIBLE) {
            clearAnimationExt(this, 1f, translationY)
            post { onEnd?.run() }
        } else {
            clearAnimationExt(this, alpha, translationY)
            visibility = View.VISIBLE
            animate()
                    .withEndAction {
                        onEnd?.run()
                        // The view ends INVISIBLE with alpha 1, so a later fadeIn restarts it from
                        // 0.
                        visibility = View.INVISIBLE
                        clearAnimationExt(this, 1f, translationY)
                    }
                    .alpha(0f)
                    .setDuration(fadeTime)
                    .apply {
                        if (interpolator != null) {
                            setInterpolator(interpolator)
                        }
                    }
                    .setStartDelay(0)
        }
    }
}

fun TextView.setTextAnimated(text: String?, fadeTime: Long = 300, startDelay: Long = 0) {
    // Null and blank count as the same empty text, so switching between them does nothing.
    if ((text.isNullOrBlank()) && (getText().isNullOrBlank())) return

    if (getText() != text) {
        val slideOut = ObjectAnimator.ofFloat(this, View.ALPHA, 1.0f, 0.0f)
                .setDuration(fadeTime)

        val slideIn = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1.0f)
                .setDuration(fadeTime)

        // Empty old text: the new text is set when the fade-in starts.
        if (getText().isNullOrBlank()) {
            fadeIn(this, fadeTime, startDelay)
                    ?.withStartAction {
                        requestLayout()
                        invalidate()
                        setText(text)
                    }
        } else if (text.isNullOrBlank()) {
            // Empty new text: the blank text is set after the fade-out, leaving the view
            // INVISIBLE.
            fadeOut(this, fadeTime, Runnable { setText(text) })
        } else {
            if (getText() != text) {
                // The text is swapped when slideOut ends at alpha 0, before slideIn brings it back
                // to 1.
                slideOut.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        slideOut.removeListener(this)
                        requestLayout()
                        invalidate()
                        setText(text)
                    }
                })
                // With fadeTime 300 the change takes 600 ms, with the text swapped at 300 ms;
                // startDelay is not applied here.
                AnimatorSet().apply {
                    playSequentially(slideOut, slideIn)
                }.start()

            }
        }
    }
}
