/*
 * Full-screen pager that previews a list of web images passed in the launching intent. onCreate
 * applies the superapp theme, reads the images and start index from the extras and gives them to a
 * ViewPager2 adapter. Each page loads the largest variant of its image through a controller made
 * by the superapp image bridge. The close button finishes the activity.
 */
package com.vk.superapp.browser.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.vk.core.ui.image.VKImageController
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.bridges.internal.DefaultSuperappInternalUiBridge
import com.vk.superapp.core.ui.component.VkSdkActivity
import info.dombezzabot.client.R
import superapp.SuperappBridgeProvider

class VkImagesPreviewActivity : VkSdkActivity() {
    private val imageParams = VKImageController.ImageParams(autoPlay = false)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView so the inflated layout uses
        // it. The cast throws if the internal UI bridge is another implementation.
        val theme = (SuperappBridgeProvider.superappInternalUi as DefaultSuperappInternalUiBridge)
            .getSakTheme(SuperappBridgeProvider.superappUi)
        setTheme(theme)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.vk_images_preview_activity)

        val images = intent.extras?.getParcelableArrayList<WebImage>("images")
        val startIndex = intent.extras?.getInt("startIndex") ?: 0

        // With no extras or no images list the adapter stays null and the pager shows no pages; a
        // missing startIndex gives 0.
        val adapter = if (images != null) ImagesAdapter(images) else null

        findViewById<ViewPager2>(R.id.viewpager).apply {
            this.adapter = adapter
            setCurrentItem(startIndex, false)
        }

        findViewById<ImageButton>(androidx.legacy.v4.R.id.cancel_action).setOnClickListener {
            finish()
        }
    }

    private inner class ImagesAdapter(
        private val images: ArrayList<WebImage>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = images.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            ImageViewHolder(SuperappBridgeProvider.superappImage.create(parent.context).apply {
                view.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            })

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as ImageViewHolder

            // Picks the variant with the greatest larger side: 800x600 beats 700x700, since 800 >
            // 700. An empty variant list passes a null URL to load.
            val largestUrl: String? = images[position].images.maxByOrNull { maxOf(it.width, it.height) }?.url
            holder.imageController.load(largestUrl, imageParams)
        }
    }

    private inner class ImageViewHolder(val imageController: VKImageController<View>) : RecyclerView.ViewHolder(imageController.view)
}
