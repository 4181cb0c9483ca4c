/*
 * Each constant's @SerializedName equals its value, and each names one property that
 * GroupsGroupFullDto reads under the same JSON key.
 */
package com.vk.api.generated.groups.dto

import com.google.gson.annotations.SerializedName

/** Community fields that groups.getById is asked to return; [value] is the API name sent in "fields". */
enum class GroupsFieldsDto(val value: String) {
    @SerializedName("id")
    ID("id"),

    @SerializedName("name")
    NAME("name"),

    @SerializedName("is_closed")
    IS_CLOSED("is_closed"),

    @SerializedName("photo_50")
    PHOTO_50("photo_50"),

    @SerializedName("photo_100")
    PHOTO_100("photo_100"),

    @SerializedName("photo_200")
    PHOTO_200("photo_200"),

    @SerializedName("screen_name")
    SCREEN_NAME("screen_name"),

    @SerializedName("type")
    TYPE("type"),

    @SerializedName("is_member")
    IS_MEMBER("is_member"),

    @SerializedName("description")
    DESCRIPTION("description"),

    /**
     * A new constant needs a GroupsGroupFullDto property with the same key, since Gson skips JSON
     * keys the class does not declare.
     */
    @SerializedName("members_count")
    MEMBERS_COUNT("members_count"),
}
