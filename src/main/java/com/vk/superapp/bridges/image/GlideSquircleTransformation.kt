/*
 * Clips an image to a centred squircle and can outline it with a stroke. The path comes from a
 * shared cache keyed by half-size and smoothing, or is built fresh. It is shifted to the centre
 * and used as a clip, then shrunk inward for the stroke. Equality, hash and disk key all use the
 * same three parameters.
 */
package com.vk.superapp.bridges.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import androidx.annotation.ColorInt
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.vk.core.shape.FullSquircleParams
import com.vk.core.shape.SquirclesKt.createFullSquirclePath
import com.vk.core.shape.SquirclesKt.instance
import com.vk.core.util.lazyUnsafe
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Objects
import kotlin.math.min

internal class GlideSquircleTransformation constructor(
    @param:ColorInt private val strokeColor: Int,
    private val strokeWidth: Float,
    private val smoothing: Double
) : BitmapTransformation() {

    /**
     * Built on first use. It is null when no stroke should be drawn, which skips the outline step.
     */
    private val strokePaint by lazyUnsafe {
        createStrokePaint()
    }

    override fun equals(other: Any?) = other is GlideSquircleTransformation
            && other.smoothing == smoothing
            && other.strokeWidth == strokeWidth
            && other.strokeColor == strokeColor

    override fun hashCode() = Objects.hash(ID, smoothing, strokeWidth, strokeColor)

    override fun transform(pool: BitmapPool, toTransform: Bitmap, width: Int, height: Int): Bitmap {
        val bitmapResult = Bitmap.createBitmap(width, height, toTransform.config ?: Bitmap.Config.ARGB_8888)
        val path = Path()
        val matrix = Matrix()
        val canvas = Canvas(bitmapResult)
        // Integer half of the shorter side: for example, a 101x80 source gives 40.
        val imageScale = min(toTransform.width, toTransform.height) / 2
        path.set(instance.get(FullSquircleParams(imageScale, smoothing)) ?: createFullSquirclePath(imageScale, smoothing))
        // With a 101x80 source and scale 40, the path shifts by 10.5 and 0.
        matrix.postTranslate(toTransform.width / 2F - imageScale, toTransform.height / 2F - imageScale)
        path.transform(matrix)
        canvas.clipPath(path)
        canvas.drawBitmap(toTransform, 0F, 0F, null)
        strokePaint?.let {
            // Shrinks about the centre so the centred stroke stays within the clip. Scale 40 with
            // width 4 gives 76/80 = 0.95. setScale drops the earlier translation, since the path
            // already holds it.
            val strokeScale = (imageScale * 2F - strokeWidth) / (imageScale * 2F)
            matrix.setScale(strokeScale, strokeScale, toTransform.width / 2F, toTransform.height / 2F)
            path.transform(matrix)
            canvas.drawPath(path, it)
        }
        return bitmapResult
    }

    @Suppress("DEPRECATION")
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Adds the class name, then 16 big-endian bytes of smoothing, stroke width and color,
        // matching the fields that equals compares.
        messageDigest.update(ID_BYTES)
        messageDigest.update(
            ByteBuffer.allocate(java.lang.Double.BYTES + java.lang.Float.BYTES + Integer.BYTES)
                .putDouble(smoothing)
                .putFloat(strokeWidth)
                .putInt(strokeColor)
                .array()
        )
    }

    /**
     * A zero width or a color of 0 (fully transparent) yields no paint.
     */
    private fun createStrokePaint() = if (strokeWidth != 0F && strokeColor != 0) Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.style = Paint.Style.STROKE
        it.color = strokeColor
        it.strokeWidth = strokeWidth
    }
    else null

    companion object {

        private val ID = GlideSquircleTransformation::class.java.simpleName
        @Deprecated("Used for the disk cache key")
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }
}
