/*
 * Fills its bounds with one solid color, drawn as a rounded rectangle when the corner radius is
 * non-zero. The effective paint color is computed lazily: the constructor and setAlpha only set
 * colorDirty, and the next draw scales the color's own alpha by the drawable alpha and caches the
 * result in paint.
 */
package com.vk.superapp.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

internal open class RoundedColorDrawable(color: Int, cornerRadiusPx: Int) : Drawable() {
    private val paint = Paint()
    private val bounds = RectF()
    private var colorDirty = true
    private var color = 0
    private var alpha = 0
    private var cornerRadius = 0f
    override fun draw(canvas: Canvas) {
        bounds.set(getBounds())
        // Empty or inverted bounds draw nothing and leave colorDirty as it was.
        if (bounds.right <= bounds.left || bounds.bottom <= bounds.top) {
            return
        }
        if (colorDirty) {
            // For example, a color alpha of 128 with a drawable alpha of 127 gives (127 / 255f *
            // 128).toInt() = 63, and a drawable alpha of 255 keeps 128.
            val alphaPaint = Color.alpha(color).toFloat()
            val color = Color.argb(
                (alpha / 255f * alphaPaint).toInt(), Color.red(
                    color
                ), Color.green(
                    color
                ), Color.blue(
                    color
                )
            )
            paint.setColor(color)
            colorDirty = false
        }
        // A radius of exactly zero takes the plain rectangle path.
        if (cornerRadius == 0f) {
            canvas.drawRect(bounds, paint)
        } else {
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)
        }
    }

    override fun setAlpha(alpha: Int) {
        this.alpha = alpha
        colorDirty = true
        invalidateSelf()
    }


    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.setColorFilter(colorFilter)
        invalidateSelf()
    }

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * Runs after the property initializers above, so these assignments are not overwritten by
     * them, and setAlpha(0xFF) leaves the drawable fully opaque until it is changed.
     */
    init {
        paint.setAntiAlias(true)
        paint.setDither(true)
        this.color = Color.BLACK
        colorDirty = true
        invalidateSelf()

        setAlpha(0xFF)
        cornerRadius = 0f
        invalidateSelf()

        // The bare color on the right is the constructor parameter, which shadows the property.
        this.color = color
        colorDirty = true
        invalidateSelf()

        cornerRadius = cornerRadiusPx.toFloat()
        invalidateSelf()
    }
}
