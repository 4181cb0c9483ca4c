package com.vk.api.generated.groups.dto

import com.google.gson.annotations.SerializedName

/** Answer of groups.getById: the groups asked for. */
data class GroupsGetByIdObjectResponseDto(
    @SerializedName("groups")
    val groups: List<GroupsGroupFullDto>? = null,
)
