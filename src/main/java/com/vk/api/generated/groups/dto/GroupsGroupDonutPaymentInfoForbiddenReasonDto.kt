/*
 * Carries optional title, description and back-button texts for why a donation payment is
 * forbidden, filled by Gson from JSON and passed between Android components as a Parcel. All three
 * strings are written and read in the same fixed order, with no presence flags.
 */
package com.vk.api.generated.groups.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class GroupsGroupDonutPaymentInfoForbiddenReasonDto(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("back_button")
    val backButton: String? = null
) : Parcelable {
    public override fun describeContents(): Int = 0

    public override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null and readString returns it as null, so these nullable fields
        // need no separate presence int.
        out.writeString(this.title)
        out.writeString(this.description)
        out.writeString(this.backButton)
    }

    public companion object CREATOR : Parcelable.Creator<GroupsGroupDonutPaymentInfoForbiddenReasonDto> {
        /**
         * The reads follow the order of the writes, title then description then backButton.
         */
        public override fun createFromParcel(parcel: Parcel): GroupsGroupDonutPaymentInfoForbiddenReasonDto = GroupsGroupDonutPaymentInfoForbiddenReasonDto(
            title = parcel.readString(),
            description = parcel.readString(),
            backButton = parcel.readString()
        )

        public override fun newArray(size: Int): Array<GroupsGroupDonutPaymentInfoForbiddenReasonDto?> = arrayOfNulls(size)
    }
}
