/*
 * Bundles a story box with an optional dialog id, an optional app id and a request id.
 */
package com.vk.superapp.bridges.dto

import com.vk.superapp.api.dto.story.WebStoryBox

data class WebStoryBoxData(
    val storyBox: WebStoryBox,
    val dialogId: Long?,
    val appId: Long?,
    val requestId: String
)
