/*
 * Loads the map image through a VKImageController and reports progress to the view. It sets
 * Loading before the request starts, then Success or Error from the load callback. The view must
 * be a ModalMapBottomSheet, because every state update casts it.
 */
package com.vk.auth.modal.base

import android.content.Context
import android.view.View

import com.vk.core.ui.image.VKImageController
import com.vk.core.ui.image.VKImageOnLoadCallback

import info.dombezzabot.client.R

internal class ModalMapPresenter(context: Context, private val view: ModalMapContract.View) {

    fun loadMap(controller: VKImageController<out View>, mapUrl: String) {
        (view as ModalMapBottomSheet).renderState(ModalMapContract.State.Loading)
        // The same radius on all four corners gives a uniformly rounded map image.
        val cornerRadius = 12f
        controller.load(
            url = mapUrl,
            imageLoadParams = VKImageController.ImageParams(
                shouldLoadOnlyWifi = false,
                roundingParams = VKImageController.RoundingParams(cornerRadius, cornerRadius, cornerRadius, cornerRadius),
                requestSizeDp = 12f,
                placeholderRes = R.drawable.vk_default_placeholder_10,
                colorFilter = null
            ),
            callback = object : VKImageOnLoadCallback {
                // The throwable may be null, and it is passed into the Error state unchanged.
                override fun onFailure(e: Throwable?) {
                    (view as ModalMapBottomSheet).renderState(ModalMapContract.State.Error(e))
                }

                override fun onSuccess() {
                    (view as ModalMapBottomSheet).renderState(ModalMapContract.State.Success)
                }
            }
        )
    }
}
