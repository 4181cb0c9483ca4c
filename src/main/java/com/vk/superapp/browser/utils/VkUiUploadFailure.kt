/*
 * Failure info for an upload, carrying its failure type.
 */
package com.vk.superapp.browser.utils

class VkUiUploadFailure(val type: VkUiUploadFailureType) : VkUiFailureInfo()
