/*
 * Carries subscription details for a widget subscribe action: a required object type plus optional
 * group type, membership and closed states, all mapped from JSON by Gson. writeToParcel emits
 * objectType first through its own enum writer, then each optional field via writeParcelable.
 * createFromParcel reads them back in that same order, so the two must change together.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.groups.dto.GroupsGroupFullMemberStatusDto
import com.vk.api.generated.groups.dto.GroupsGroupIsClosedDto
import com.vk.api.generated.groups.dto.GroupsGroupTypeDto

data class SuperAppUniversalWidgetActionSubscribeExtraDto(
    @SerializedName("object_type")
    val objectType: ObjectTypeDto,
    @SerializedName("type")
    val type: GroupsGroupTypeDto? = null,
    @SerializedName("is_member")
    val isMember: BaseBoolIntDto? = null,
    @SerializedName("member_status")
    val memberStatus: GroupsGroupFullMemberStatusDto? = null,
    @SerializedName("is_closed")
    val isClosed: GroupsGroupIsClosedDto? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // objectType is written directly rather than via writeParcelable, so no class name
        // precedes it in the parcel, and createFromParcel must call ObjectTypeDto.CREATOR itself.
        objectType.writeToParcel(out, flags)
        writeParcelable(type, flags)
        writeParcelable(isMember, flags)
        writeParcelable(memberStatus, flags)
        writeParcelable(isClosed, flags)
    }

    companion object CREATOR : Parcelable.Creator<SuperAppUniversalWidgetActionSubscribeExtraDto> {
        override fun createFromParcel(parcel: Parcel): SuperAppUniversalWidgetActionSubscribeExtraDto = SuperAppUniversalWidgetActionSubscribeExtraDto(
            objectType = ObjectTypeDto.CREATOR.createFromParcel(parcel),
            type = parcel.readParcelable(SuperAppUniversalWidgetActionSubscribeExtraDto::class.java.classLoader),
            isMember = parcel.readParcelable(SuperAppUniversalWidgetActionSubscribeExtraDto::class.java.classLoader),
            memberStatus = parcel.readParcelable(SuperAppUniversalWidgetActionSubscribeExtraDto::class.java.classLoader),
            isClosed = parcel.readParcelable(SuperAppUniversalWidgetActionSubscribeExtraDto::class.java.classLoader),
        )

        override fun newArray(size: Int): Array<SuperAppUniversalWidgetActionSubscribeExtraDto?> = arrayOfNulls(size)
    }

    /**
     * GROUP is the only value, and it parcels as its constant name. On reading, valueOf throws
     * IllegalArgumentException for any name that is not one of the constants.
     */
    enum class ObjectTypeDto : Parcelable {
        @SerializedName("group")
        GROUP,
        ;

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
            writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<ObjectTypeDto> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<ObjectTypeDto?> = arrayOfNulls(size)
        }
    }
}
