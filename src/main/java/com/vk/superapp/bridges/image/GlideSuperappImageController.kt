/*
 * Loads images into an ImageView through Glide by turning the controller's ImageParams into a
 * Glide request: a tint color filter, an optional cache bypass, a placeholder that doubles as the
 * error drawable, and a chain of bitmap transformations. Each load overload first gives up if the
 * view's activity is destroyed or finishing, then builds the request and hands it to into(view).
 * buildRequestOptions always adds one scale transformation, then at most one shaping
 * transformation chosen from the border width, circle flag, squircle curvature and corner radii,
 * in that priority. GlideBorderTransformation clips circles or rounded rectangles and strokes
 * their border, and its equality and digest let Glide cache results per parameter set.
 */
package com.vk.superapp.bridges.image

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.Px
import androidx.appcompat.content.res.AppCompatResources
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.vk.core.extensions.colorLayer
import com.vk.core.ui.image.VKBaseImageController
import com.vk.core.ui.image.VKImageController
import com.vk.core.ui.image.VKImageController.ScaleType
import com.vk.core.ui.image.VKImageOnLoadCallback
import com.vk.core.util.Screen
import dagger.hilt.android.internal.ThreadUtil
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Objects
import kotlin.math.min

class GlideSuperappImageController protected constructor() : VKBaseImageController<ImageView>(null) {

    /**
     * Bitmap transformation that strokes a border in color, width pixels wide; circle picks the
     * circular path, otherwise roundingParams gives the corners, and with circle false and all
     * radii zero the input bitmap comes back untouched even when width is above zero.
     */
    class GlideBorderTransformation(
        val width: Float,
        val color: Int,
        val circle: Boolean,
        val roundingParams: RoundingParamsPx,
    ) : BitmapTransformation() {

        /**
         * One stroke paint is reused by every transform call on this instance; a stroke is centred
         * on its path, so half of width falls outside it, which is why transform insets the path
         * by width / 2.
         */
        val paint = Paint().apply {
            color = this@GlideBorderTransformation.color
            strokeWidth = width
            style = Paint.Style.STROKE
            isAntiAlias = true
            isDither = true
        }

        /**
         * Glide compares transformations when building memory cache keys, so two instances with
         * the same four values are treated as the same transformation.
         */
        override fun equals(other: Any?): Boolean {
            return other is GlideBorderTransformation && other.color == color && other.width == width && other.circle == circle && other.roundingParams == roundingParams
        }

        override fun hashCode() = Objects.hash("GlideBorderTransformation", width, color, circle, roundingParams)

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update(idBytes)
            // Sixteen bytes hold one float and three ints at four bytes each; the corner radii
            // enter only through roundingParams.hashCode().
            val data = ByteBuffer.allocate(16)
                .putFloat(width)
                .putInt(color)
                .putInt(if (circle) 1 else 0)
                .putInt(roundingParams.hashCode())
                .array()

            messageDigest.update(data)
        }

        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            // Half the stroke width; for width 4 it is 2, so a path inset by 2 keeps the whole
            // stroke inside the bitmap.
            val radius = width / 2
            return if (circle) {
                val circleCrop = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)
                // Half the shorter side, used as both centre and radius; for a 100 by 100 crop and
                // width 4 the border circle has radius 48 around (50, 50).
                val r = min(circleCrop.width, circleCrop.height) / 2f

                // The border is painted straight onto the cropped bitmap, and setBitmap(null)
                // detaches the canvas once drawing is done.
                circleCrop.also {
                    Canvas(circleCrop).apply {
                        drawCircle(r, r, (r - radius), paint)
                        setBitmap(null)
                    }
                }
            } else if (!roundingParams.isEmpty()) {
                val tl = roundingParams.topLeft
                val tr = roundingParams.topRight
                val br = roundingParams.bottomRight
                val bl = roundingParams.bottomLeft

                // The clipped corners must be transparent, so the source is read through a copy
                // whose config supports alpha.
                val alphaSafeConfig = TransformationUtils.getAlphaSafeConfig(toTransform)
                val safeBitmap = TransformationUtils.getAlphaSafeBitmap(toTransform, pool)

                // The result keeps the source size rather than outWidth and outHeight, and comes
                // from the pool, so its old pixels are cleared before drawing.
                var result = pool[safeBitmap.width, safeBitmap.height, alphaSafeConfig]
                result.setHasAlpha(true)

                val shader = BitmapShader(
                    safeBitmap,
                    Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP
                )

                val shaderPaint = Paint().apply {
                    isAntiAlias = true
                    this.shader = shader
                }

                val rect = RectF(
                    0f, 0f, result.width.toFloat(), result.height.toFloat()
                )

                // Clip the bitmap to the rounded rectangle
                TransformationUtils.BITMAP_DRAWABLE_LOCK.lock()
                // Drawing runs under the same lock Glide's own TransformationUtils takes for
                // bitmap drawing, and finally releases it even if drawing throws.
                try {
                    Canvas(result).apply {
                        drawColor(0, PorterDuff.Mode.CLEAR)
                        // addRoundRect takes an x and a y radius per corner in the order top-left,
                        // top-right, bottom-right, bottom-left, so each radius appears twice to
                        // give circular corners.
                        drawPath(Path().apply {
                            addRoundRect(
                                rect,
                                floatArrayOf(tl, tl, tr, tr, br, br, bl, bl),
                                Path.Direction.CW
                            )
                        }, shaderPaint)
                        setBitmap(null)
                    }
                } finally {
                    TransformationUtils.BITMAP_DRAWABLE_LOCK.unlock()
                }

                // getAlphaSafeBitmap may hand back the input itself; only a separate copy goes
                // back to the pool, since the input is not this method's to recycle.
                if (safeBitmap != toTransform) {
                    pool.put(safeBitmap)
                }
                // Second pass strokes the border on a rectangle inset by half the stroke with the
                // same radii; in the no-border case the color is 0, fully transparent, so this
                // pass leaves the clipped pixels as they are.
                result = result.also {
                    Canvas(result).apply {
                        drawPath(Path().apply {
                            addRoundRect(
                                radius,
                                radius,
                                result.width - radius,
                                result.height - radius,
                                floatArrayOf(
                                    roundingParams.topLeft,
                                    roundingParams.topLeft,
                                    roundingParams.topRight,
                                    roundingParams.topRight,
                                    roundingParams.bottomRight,
                                    roundingParams.bottomRight,
                                    roundingParams.bottomLeft,
                                    roundingParams.bottomLeft,
                                ),
                                Path.Direction.CW
                            )
                        }, paint)
                    }
                }

                result
            } else toTransform
        }

        /**
         * The id bytes open every disk cache digest, so keys from this transformation differ from
         * those of other transformations fed the same parameter bytes.
         */
        companion object {
            // Id for Transformation to disk cache key
            private const val id = "GlideBorderTransformation"
            @JvmField
            val idBytes: ByteArray = id.toByteArray(Key.CHARSET)
        }
    }

    /**
     * Corner radii in pixels, defaulting to zero; being a data class gives the value equality that
     * GlideBorderTransformation's equals and hashCode depend on.
     */
    data class RoundingParamsPx(
        @Px val topLeft: Float = 0f,
        @Px val topRight: Float = 0f,
        @Px val bottomRight: Float = 0f,
        @Px val bottomLeft: Float = 0f,
    ) {
        /**
         * True only when all four radii are exactly zero, in which case the rounded-rectangle
         * branch of transform is skipped.
         */
        fun isEmpty() = topLeft == 0f && topRight == 0f && bottomRight == 0f && bottomLeft == 0f

        companion object {
            /**
             * Shared all-zero instance, passed for circle borders where the radii are not read.
             */
            @JvmField
            val EMPTY = RoundingParamsPx()
        }
    }

    /**
     * The controller's single ImageView is created from the controller's context.
     */
    override fun initImageView(): ImageView = ImageView(context)

    /**
     * Assigning the filter even when tintColor is null clears any tint left from an earlier load
     * into the same view; disableCache skips both the disk and the memory cache so the image is
     * fetched again.
     */
    override fun load(url: String?, imageParams: VKImageController.ImageParams) {
        if (isActivityDestroyedOrFinishing()) return

        view.colorFilter = imageParams.tintColor?.let { PorterDuffColorFilter(it, PorterDuff.Mode.SRC_ATOP) }

        var builder = Glide.with(view).load(url)
        if (imageParams.disableCache) {
            builder = builder.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
        }

        builder
            .applyPlaceholders(imageParams)
            .apply(buildRequestOptions(imageParams))
            .into(view)
    }

    /**
     * Disk caching is always off for drawables, and the disableCache flag is not consulted in this
     * overload.
     */
    override fun load(drawable: Drawable?, imageParams: VKImageController.ImageParams) {
        if (isActivityDestroyedOrFinishing()) return

        view.colorFilter = imageParams.tintColor?.let { PorterDuffColorFilter(it, PorterDuff.Mode.SRC_ATOP) }

        Glide.with(view)
            .load(drawable)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
            .applyPlaceholders(imageParams)
            .apply(buildRequestOptions(imageParams))
            .into(view)
    }

    /**
     * Both listener methods return false, so Glide still performs its normal handling after the
     * callback runs: the image, or on failure the error drawable, is set into the view.
     */
    override fun load(url: String?, imageParams: VKImageController.ImageParams, onLoadCallback: VKImageOnLoadCallback) {
        if (isActivityDestroyedOrFinishing()) return

        view.colorFilter = imageParams.tintColor?.let { PorterDuffColorFilter(it, PorterDuff.Mode.SRC_ATOP) }

        var builder = Glide.with(view).load(url)
        if (imageParams.disableCache) {
            builder = builder.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
        }

        builder
            .applyPlaceholders(imageParams)
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    onLoadCallback.onFailure(e)
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    onLoadCallback.onSuccess()
                    return false
                }
            })
            .apply(buildRequestOptions(imageParams))
            .into(view)
    }

    /**
     * The placeholder comes from params.placeholder first, else from placeholderRes when it is not
     * 0; the same drawable becomes the error image, and with neither set the builder is returned
     * unchanged.
     */
    fun RequestBuilder<Drawable>.applyPlaceholders(params: VKImageController.ImageParams): RequestBuilder<Drawable> {
        val placeholderDrawable = params.placeholder ?: params.placeholderRes.takeIf { it != 0 }
            ?.let { AppCompatResources.getDrawable(this@GlideSuperappImageController.context, it) }
        // colorLayer is called with the tint on the drawable before it is handed to Glide.
        params.placeholderLayerTint?.let { tint -> placeholderDrawable?.colorLayer(tint) }
        return if (placeholderDrawable != null) {
            placeholder(placeholderDrawable).error(placeholderDrawable)
        } else {
            this
        }
    }

    /**
     * When the context resolves to no activity, toActivitySafe yields null, both comparisons are
     * false and loading goes ahead.
     */
    fun isActivityDestroyedOrFinishing(): Boolean {
        val activity = ThreadUtil.toActivitySafe(view.context)
        return activity?.isDestroyed == true || activity?.isFinishing == true
    }

    companion object {

        @JvmStatic
        fun buildRequestOptions(params: VKImageController.ImageParams): RequestOptions {
            // At most two entries are ever added: one scale transformation and one shaping
            // transformation.
            val list = ArrayList<Transformation<Bitmap>>(5)
            // The when is exhaustive over ScaleType, so exactly one scale transformation always
            // leads the list.
            list += when (params.scaleType) {
                ScaleType.FIT_CENTER -> FitCenter()
                ScaleType.CENTER_INSIDE -> CenterInside()
                ScaleType.CENTER_CROP -> CenterCrop()
            }

            // Corner radii arrive in dp and are converted to pixels here, while borderWidth is
            // passed on unchanged.
            val roundingParamsPx = RoundingParamsPx(
                topLeft = Screen.dpFloat(params.roundingParams.topLeft.toFloat()),
                topRight = Screen.dpFloat(params.roundingParams.topRight.toFloat()),
                bottomRight = Screen.dpFloat(params.roundingParams.bottomRight.toFloat()),
                bottomLeft = Screen.dpFloat(params.roundingParams.bottomLeft.toFloat())
            )
            val borderWidth = params.borderWidth
            val isCircle = params.isCircle
            val squircleCurvature = params.squircleCurvature

            // A border takes precedence, and within each branch the circle flag beats squircle
            // curvature, which beats corner radii. For example, borderWidth 2 with isCircle false,
            // no curvature and all radii zero yields a border transformation whose transform
            // returns the bitmap unchanged, so no border appears.
            when {
                // Has Borders?
                borderWidth > 0f -> {
                    val borderColor = params.borderColor
                    when {
                        isCircle -> {
                            list += GlideBorderTransformation(
                                borderWidth,
                                borderColor,
                                true,
                                RoundingParamsPx.EMPTY
                            )
                        }

                        squircleCurvature != null -> {
                            list += GlideSquircleTransformation(
                                borderColor,
                                borderWidth,
                                squircleCurvature,
                            )
                        }

                        else -> {
                            list += GlideBorderTransformation(
                                borderWidth,
                                borderColor,
                                false,
                                roundingParamsPx
                            )
                        }
                    }
                }

                else -> {
                    when {
                        // Without a border, a circle uses Glide's plain CircleCrop, and rounded
                        // corners reuse the border transformation with zero width and transparent
                        // color so it only clips; with no shape requested, only the scale step
                        // runs.
                        isCircle -> list += CircleCrop()
                        squircleCurvature != null -> list += GlideSquircleTransformation(
                            0,
                            0f,
                            squircleCurvature,
                        )

                        !roundingParamsPx.isEmpty() -> list += GlideBorderTransformation(
                            0f,
                            0,
                            false,
                            roundingParamsPx
                        )
                    }
                }
            }

            // MultiTransformation applies the list in order, so scaling happens before any shaping
            // or border drawing.
            return RequestOptions().transform(
                MultiTransformation(list)
            )
        }
    }
}
