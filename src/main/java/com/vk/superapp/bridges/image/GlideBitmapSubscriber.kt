/*
 * Wraps a Glide bitmap load of a URL in an RxJava Single. Each subscription starts a new load
 * through a request manager bound to the shared application context. It passes the emitter to a
 * GlideBitmapTarget, which ends the Single with the bitmap or an error.
 */
package com.vk.superapp.bridges.image

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.vk.superapp.SuperappKitCommon
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

internal class GlideBitmapSubscriber(private val url: String) : SingleOnSubscribe<Bitmap> {

    private val width = 0
    private val height = 0

    override fun subscribe(emitter: SingleEmitter<Bitmap>) {

        // With width and height fixed at zero, both target sizes resolve to Target.SIZE_ORIGINAL.
        val targetWidth = if (width > 0) width else Target.SIZE_ORIGINAL
        val targetHeight = if (height > 0) width else Target.SIZE_ORIGINAL

        // If no application context is configured, subscribe throws, and RxJava hands that
        // exception to the subscriber as an error.
        val requestManager = SuperappKitCommon.config.appContext?.let {
            Glide.with(it)
        } ?: throw NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).")

        requestManager.asBitmap()
            .load(url)
            .into(GlideBitmapTarget(targetWidth, targetHeight, url, emitter))
    }
}
