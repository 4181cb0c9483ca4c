/*
 * Extends VkAuthTextView to tint compound drawables from custom attributes. The constructor
 * resolves one tint per side, moves left/right drawables into the relative start/end slots, and
 * applies tints in passes. Each side's tint falls back to the generic drawableTint, and start/end
 * look at left/right first. The all-drawables pass runs before the per-side passes, and each pass
 * re-reads the current drawables so it sees the previous pass's result. A tint value of 0 means
 * "not set" throughout, so fully transparent black can never be applied as a tint.
 */
package com.vk.auth.ui

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import com.vk.auth.common.R
import com.vk.core.extensions.setTintCompat
import com.vk.superapp.utils.styledSak

class VkAuthTintTextView @JvmOverloads constructor(
    ctx: Context, set: AttributeSet?, defStyleAttr: Int = 0
) : VkAuthTextView(ctx.styledSak(), set, defStyleAttr) {
    @ColorInt
    val allDrawablesTint: Int
    @ColorInt
    val startDrawableTint: Int
    @ColorInt
    val topDrawableTint: Int
    @ColorInt
    val endDrawableTint: Int
    @ColorInt
    val bottomDrawableTint: Int
    val drawableTintMode: PorterDuff.Mode

    init {
        val a: TypedArray = context.obtainStyledAttributes(set, R.styleable.VkAuthTintTextView)
        try {
            allDrawablesTint = a.getColor(R.styleable.VkAuthTintTextView_drawableAllTint, 0)
            val drawableTint =
                a.getColor(R.styleable.VkAuthTintTextView_drawableTint, 0x00000000)
            // For example, drawableLeftTint red with no drawableStartTint gives red. With neither
            // set, start gets drawableTint. With nothing set, it gets 0 and the start drawable is
            // left untinted.
            startDrawableTint = a.getColor(
                R.styleable.VkAuthTintTextView_drawableStartTint,
                a.getColor(R.styleable.VkAuthTintTextView_drawableLeftTint, drawableTint)
            )
            topDrawableTint = a.getColor(R.styleable.VkAuthTintTextView_drawableTopTint, drawableTint)
            endDrawableTint = a.getColor(
                R.styleable.VkAuthTintTextView_drawableEndTint,
                a.getColor(R.styleable.VkAuthTintTextView_drawableRightTint, drawableTint)
            )
            bottomDrawableTint = a.getColor(
                R.styleable.VkAuthTintTextView_drawableBottomTint,
                drawableTint
            )

            // The string is upper-cased to match enum names, so "multiply" gives MULTIPLY. A
            // missing attribute becomes "", which valueOf rejects, so a missing or unknown mode
            // falls back to SRC_ATOP.
            drawableTintMode = try {
                PorterDuff.Mode.valueOf(
                    (a.getString(R.styleable.VkAuthTintTextView_drawableTintMode) ?: "").uppercase()
                )
            } catch (e: Exception) {
                PorterDuff.Mode.SRC_ATOP
            }
        } finally {
            a.recycle()
        }

        // Move left/right drawables into the start/end slots when those are empty
        val drawables: Array<out Drawable> = compoundDrawables
        // Slot indexes are 0 start/left, 1 top, 2 end/right, 3 bottom.
        val relativeDrawables = compoundDrawablesRelative
        // The left drawable is copied only when start is empty, so an explicit start drawable wins
        // over left (the same holds for end over right).
        if (relativeDrawables[0] == null && drawables[0] != null)
            relativeDrawables[0] = drawables[0]
        if (relativeDrawables[2] == null && drawables[2] != null)
            relativeDrawables[2] = drawables[2]

        // The absolute slots are cleared first so only the merged relative set remains on the
        // view.
        setCompoundDrawables(null, null, null, null)
        setCompoundDrawablesRelative(
            relativeDrawables[0],
            relativeDrawables[1],
            relativeDrawables[2],
            relativeDrawables[3]
        )

        if (allDrawablesTint != 0x00000000) {
            compoundDrawablesRelative.also {
                setCompoundDrawablesRelative(
                    tintDrawable(it[0], allDrawablesTint),
                    tintDrawable(it[1], allDrawablesTint),
                    tintDrawable(it[2], allDrawablesTint),
                    tintDrawable(it[3], allDrawablesTint)
                )
            }
        }
        // Runs after the all-drawables pass, so a side with its own tint gets a second tint call
        // in that side's color.
        if (startDrawableTint != 0x00000000)
            compoundDrawablesRelative.also {
                setCompoundDrawablesRelative(
                    tintDrawable(it[0], startDrawableTint),
                    it[1],
                    it[2],
                    it[3]
                )
            }
        if (topDrawableTint != 0x00000000)
            compoundDrawablesRelative.also {
                setCompoundDrawablesRelative(
                    it[0],
                    tintDrawable(it[1], topDrawableTint),
                    it[2],
                    it[3]
                )
            }
        if (endDrawableTint != 0x00000000)
            compoundDrawablesRelative.also {
                setCompoundDrawablesRelative(
                    it[0],
                    it[1],
                    tintDrawable(it[2], endDrawableTint),
                    it[3]
                )
            }
        if (bottomDrawableTint != 0x00000000)
            compoundDrawablesRelative.also {
                setCompoundDrawablesRelative(
                    it[0],
                    it[1],
                    it[2],
                    tintDrawable(it[3], bottomDrawableTint)
                )
            }
    }

    /**
     * The drawable is tinted in place with drawableTintMode and the same instance is returned.
     * Null passes through, so empty slots stay empty.
     */
    fun tintDrawable(drawable: Drawable?, @ColorInt color: Int): Drawable? {
        drawable?.setTintCompat(color, drawableTintMode)

        return drawable
    }
}
