/*
 * Orders provider infos so that providers the filter accepts come first, then by weight from
 * highest to lowest, with nulls last.
 */
package com.vk.auth.external

import android.content.Context
import com.vk.silentauth.client.VkExternalAuthProviderInfo

internal class VkExternalAuthProviderComparator(context: Context) : Comparator<VkExternalAuthProviderInfo?> {

    private val filter = VkExternalAuthProviderFilter(context)

    override fun compare(first: VkExternalAuthProviderInfo?, second: VkExternalAuthProviderInfo?): Int {
        return if (first != null && second != null) {
            // Each comparison runs the filter twice, and every filter check asks the package
            // manager to resolve an activity.
            val firstHandler = filter.checkProvider(first.componentName.packageName)
            val secondHandler = filter.checkProvider(second.componentName.packageName)
            if (firstHandler == secondHandler) {
                // Weights are reversed: first weight 5 and second weight 3 gives 3.compareTo(5) =
                // -1, so the heavier provider sorts first.
                second.weight.compareTo(first.weight)
            } else {
                when (firstHandler) {
                    true -> -1
                    false -> 1
                }
            }
        } else if (first == null && second == null) {
            0
        } else {
            when (first) {
                null -> 1
                else -> -1
            }
        }
    }
}
