/*
 * Lets a VkSnackbarAnimator's show animation be passed around and run as a plain no-argument
 * function.
 */
package com.vk.core.snackbar

/**
 * Function reference to [VkSnackbarAnimator.showAnimatedImpl].
 */
internal class ShowAnimatedImplReference(private val animator: VkSnackbarAnimator) : () -> Unit {
    override fun invoke() {
        animator.showAnimatedImpl()
    }
}
