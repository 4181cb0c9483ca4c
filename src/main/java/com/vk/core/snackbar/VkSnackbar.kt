package com.vk.core.snackbar

/**
 * A snackbar shown through [VkSnackbarManager]. Only the part its callers use so far: why a
 * snackbar is hidden.
 */
class VkSnackbar {

    /**
     * Why a snackbar was hidden; [VkSnackbarManager] hides one with [Timeout] when its duration
     * runs out.
     */
    sealed class HideReason {
        object Timeout : HideReason()
    }
}
