package com.vk.superapp.browser.utils

/**
 * Which kind of upload failed; carried by [VkUiUploadFailure].
 */
enum class VkUiUploadFailureType
