/*
 * Relays the result of a Glide bitmap request to an RxJava Single emitter. A ready bitmap becomes
 * onSuccess, and a failed load becomes an IllegalStateException that names the URL.
 */
package com.vk.superapp.bridges.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import io.reactivex.rxjava3.core.SingleEmitter

internal class GlideBitmapTarget(width: Int, height: Int, private val url: String, private val emitter: SingleEmitter<Bitmap>) :
    CustomTarget<Bitmap>(width, height) {

    /**
     * The target holds nothing but the emitter, so clearing the load has nothing to release.
     */
    override fun onLoadCleared(placeholder: Drawable?) {

    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        emitter.onError(IllegalStateException("Failed to load $url"))
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        emitter.onSuccess(resource)
    }
}
