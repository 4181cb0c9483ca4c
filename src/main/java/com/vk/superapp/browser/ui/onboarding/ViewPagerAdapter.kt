/*
 * Feeds a list of onboarding steps to a RecyclerView-based pager, one OnboardingItemViewHolder
 * page per step. On bind, the holder gets its step, an error image picked by the UI bridge flag,
 * title and subtitle texts, and then an image load.
 */
package com.vk.superapp.browser.ui.onboarding

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.vk.superapp.bridges.DefaultSuperappUiDesignBridge
import com.vk.superapp.browser.ui.onboarding.OnboardingModalBottomSheet.OnboardingStep
import info.dombezzabot.client.R
import superapp.SuperappBridgeProvider

class ViewPagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Page count and bind positions both come from this list.
     */
    var steps: List<OnboardingStep> = emptyList()

    override fun getItemCount(): Int = steps.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        OnboardingItemViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? OnboardingItemViewHolder)?.let {
            val step = steps[position]
            // Stored before loading so the holder's reload button retries this same step.
            it.step = step

            // When the bridge's defaultFlag is true the icon-style error image is used, otherwise
            // the animals one.
            val errorImageRes = if ((SuperappBridgeProvider.getSuperappUi() as DefaultSuperappUiDesignBridge).defaultFlag) {
                R.drawable.vk_universal_error_page_vkicons28
            } else {
                R.drawable.vk_universal_error_page_animals
            }
            it.errorImage.setImageResource(errorImageRes)

            it.titleView.run {
                text = step.title
                // A title that is empty or only whitespace is set to GONE, so it takes no space in
                // the layout.
                visibility = if (step.title.isBlank()) View.GONE else View.VISIBLE
            }

            it.messageView.run {
                text = step.subtitle
                visibility = if (step.subtitle.isBlank()) View.GONE else View.VISIBLE
            }

            // Runs on every bind, so a recycled holder starts a fresh load for its new step.
            it.loadStepImage(step)
        }
    }
}
