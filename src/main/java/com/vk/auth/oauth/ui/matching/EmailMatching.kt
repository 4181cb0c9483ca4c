/*
 * Declares the email matching modal's outcomes: shown, not shown (both carry the model) or failed
 * with a throwable.
 */
package com.vk.auth.oauth.ui.matching

import com.vk.auth.oauth.model.VkEmailMatching

internal interface EmailMatching {
    sealed class ModalResult {
        class WasShown(val value: VkEmailMatching) : ModalResult()
        class WasNotShown(val value: VkEmailMatching) : ModalResult()
        class Failed(val throwable: Throwable) : ModalResult()
    }
}
