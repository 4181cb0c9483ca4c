package com.vk.api.generated.apps.dto

import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto

/**
 * Answer of apps.checkInviteFriend: the text to show about the invited user and the user's photo.
 * Both may be absent.
 */
data class AppsCheckInviteFriendResponseDto(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("photo")
    val photo: BaseImageDto? = null
)
