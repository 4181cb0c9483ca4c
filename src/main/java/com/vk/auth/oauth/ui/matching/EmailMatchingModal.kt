/*
 * Pairs an email matching model with a new tracker owned by this instance.
 */
package com.vk.auth.oauth.ui.matching

import com.vk.auth.oauth.model.VkEmailMatching

internal class EmailMatchingModal(val model: VkEmailMatching) {

    val tracker = EmailMatchingTracker()

}
