/*
 * Shows one onboarding step as a RecyclerView page whose item view is clipped to a rounded outline
 * and whose image comes from an image controller that takes the layout placeholder's place.
 * loadStepImage puts the page into a loading state, then either decodes the step's embedded bytes
 * on a computation thread, rounds that bitmap and shows it, or has the controller load the step
 * URL with this holder as the callback. onSuccess and onFailure switch between the image, the
 * progress view and the error panel. The step field holds the bound step so the reload button can
 * retry it.
 */
package com.vk.superapp.browser.ui.onboarding

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.extensions.disposeOnDetach
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.ui.image.VKImageController
import com.vk.core.ui.image.VKImageOnLoadCallback
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.core.ui.view.VkViewRoundRectOutlineProvider
import com.vk.core.util.Screen
import com.vk.superapp.bridges.image.GlideSuperappImageController
import com.vk.superapp.browser.ui.onboarding.OnboardingModalBottomSheet.OnboardingStep
import info.dombezzabot.client.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import superapp.SuperappBridgeProvider

class OnboardingItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.vk_universal_onboarding_item,
        parent,
        false
    )
), VKImageOnLoadCallback {

    companion object {
        /**
         * A 6dp radius shared by the image rounding and the item outline, so the image corners
         * match the card edge.
         */
        val cornerRadius = Screen.dpFloat(6f)
        /**
         * Only the first two corners get the radius and the other two are 0, matching the
         * top-corner crop of embedded images.
         */
        val imageParams = VKImageController.ImageParams(
            roundingParams = VKImageController.RoundingParams(
                cornerRadius, cornerRadius, 0f, 0f
            )
        )
    }

    init {
        SuperappBridgeProvider.getSuperappImage()
    }

    val imageController = GlideSuperappImageController(parent.context)
    val bitmapCropper = RoundedBitmapCropper()
    val titleView: TextView = itemView.findViewById(R.id.title)
    val messageView: TextView = itemView.findViewById(R.id.message)
    val imagePlaceholder: VKPlaceholderView = itemView.findViewById(R.id.image)
    val progressView: View = itemView.findViewById(R.id.progress_placeholder)
    val errorImage: ImageView = itemView.findViewById(R.id.error_image)
    val errorPlaceholder: View = itemView.findViewById(R.id.error_placeholder)
    /**
     * Set by the adapter on bind; while it is null the reload button does nothing.
     */
    var step: OnboardingStep? = null

    init {
        val errorReload: View = itemView.findViewById(R.id.error_reload)
        // From here on, images are drawn by the controller's own view in place of the placeholder.
        imagePlaceholder.replaceWith(imageController.view)
        errorReload.setOnClickListenerWithLock {
            step?.let(::loadStepImage)
        }

        with(itemView) {
            outlineProvider = VkViewRoundRectOutlineProvider(cornerRadius, false, true)
            // Clips the item's drawing to the rounded outline.
            clipToOutline = true
        }
    }

    /**
     * INVISIBLE keeps the image's space in the layout while the error panel with the reload button
     * is shown.
     */
    override fun onFailure(exception: Throwable) {
        imagePlaceholder.visibility = View.INVISIBLE
        progressView.visibility = View.GONE
        errorPlaceholder.visibility = View.VISIBLE
    }

    override fun onSuccess() {
        imagePlaceholder.visibility = View.VISIBLE
        progressView.visibility = View.GONE
        errorPlaceholder.visibility = View.GONE
    }

    /**
     * Starts in the loading state; one of the callbacks below ends it.
     */
    fun loadStepImage(step: OnboardingStep) {
        imagePlaceholder.visibility = View.INVISIBLE
        progressView.visibility = View.VISIBLE
        errorPlaceholder.visibility = View.GONE

        when {
            // The embedded image is copied to a mutable bitmap so its top corners can be rounded
            step.blob != null -> Single.fromCallable { BitmapFactory.decodeByteArray(step.blob, 0, step.blob.size) }
                .map { bitmap ->
                    bitmap.copy(Bitmap.Config.ARGB_8888, true)
                }
                .map { bitmapCropper.crop(it, cornerRadius) }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { bitmap ->
                        imageController.load(
                            BitmapDrawable(itemView.context.resources, bitmap),
                            imageParams
                        )
                        // The drawable load gets no callback, so the success state is set here
                        // directly.
                        onSuccess()
                    },
                    {
                        // If decoding, copying or cropping fails (decodeByteArray returns null for
                        // bytes it cannot read, which RxJava turns into an error), the image is
                        // loaded from the step URL instead.
                        imageController.load(step.url, imageParams, this)
                    }
                )
                .disposeOnDetach(itemView)
            else -> imageController.load(step.url, imageParams, this)
        }
    }
}
