/*
 * A vertical layout that inflates a text line and a progress bar and shows a strength state on
 * them. setState applies the text, an animated progress value and one color used for both the text
 * and the bar tint. currentProgress keeps the last target value, so each animation starts from
 * where the previous one was heading.
 */
package com.vk.auth.enterpassword

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import com.vk.superapp.utils.styledSak
import info.dombezzabot.client.R

open class VkEnterPasswordProgressBarView(ctx: Context, attrs: AttributeSet?) : LinearLayout(styledSak(ctx), attrs, 0, 0) {
    val textView: TextView
    val progressBar: ProgressBar
    var currentProgress = 0

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.vk_auth_password_progress_bar_layout, this, true)

        orientation = VERTICAL
        textView = view.findViewById(coil.base.R.id.text)
        progressBar = view.findViewById(R.id.progress)

        // currentProgress is also 0 here, so this animates from 0 to 0.
        setProgress(0)
    }

    fun setText(text: CharSequence) {
        textView.text = text
    }

    fun setProgress(@IntRange(from = 0L, to = 100L) progress: Int) {
        // Animates over 250 ms from the previous target; for example, 40 to 80 sweeps through
        // 40..80. currentProgress updates at once, so a call made mid-animation starts from the
        // earlier target, not the value currently drawn.
        ObjectAnimator.ofInt(progressBar, "progress", currentProgress, progress).setDuration(250).start()
        currentProgress = progress
    }

    fun setTextColor(@ColorInt color: Int) {
        textView.setTextColor(color)
    }

    fun setState(string: SpannableString, progress: Int, @ColorInt color: Int) {
        setText(string)
        setProgress(progress)
        setTextColor(color)
        progressBar.progressTintList = ColorStateList.valueOf(color)
    }
}
