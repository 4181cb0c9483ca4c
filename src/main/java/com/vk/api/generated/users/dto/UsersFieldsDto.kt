package com.vk.api.generated.users.dto

import com.google.gson.annotations.SerializedName

/** Profile fields that users.get is asked to return; [value] is the API name sent in "fields". */
enum class UsersFieldsDto(val value: String) {
    @SerializedName("photo_100")
    PHOTO_100("photo_100"),
}
