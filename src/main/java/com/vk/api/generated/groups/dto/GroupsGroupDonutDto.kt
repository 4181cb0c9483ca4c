/*
 * Holds a community's donation subscription data, which Gson fills from JSON using the serialized
 * names, and lets it be passed between Android components as a Parcel. writeToParcel writes the
 * fields in a fixed order, and CREATOR.createFromParcel reads them back in that same order, so any
 * change to one must be matched in the other. The nullable status and paymentLink each get a 0/1
 * presence int before their data. Description goes through writeParcelable, which records its own
 * null marker, and the required wall is written inline with no flag.
 */
package com.vk.api.generated.groups.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseLinkButtonActionDto

/**
 * @param isDon - Information whether the community has VK Donut subscription
 * @param wall - Paid wall availability
 */
public data class GroupsGroupDonutDto(
    @SerializedName("is_don")
    val isDon: Boolean,
    @SerializedName("wall")
    val wall: GroupsGroupDonutWallDto,
    @SerializedName("description")
    val description: GroupsGroupDonutDescriptionDto? = null,
    @SerializedName("status")
    val status: StatusDto? = null,
    @SerializedName("payment_link")
    val paymentLink: BaseLinkButtonActionDto? = null
) : Parcelable {
    public override fun describeContents(): Int = 0

    public override fun writeToParcel(out: Parcel, flags: Int) {
        // The Boolean is stored as 1 or 0, and createFromParcel treats any nonzero int as true.
        out.writeInt(if (this.isDon) 1 else 0)
        // Wall is non-null, so its fields go straight into the parcel with no presence int, and
        // the reader calls the wall CREATOR at exactly this position.
        this.wall.writeToParcel(out, flags)
        // writeParcelable adds the class name, or a null marker, ahead of the data, so this field
        // must be read with readParcelable and a class loader rather than a CREATOR.
        out.writeParcelable(this.description, flags)
        // A presence int of 0 alone stands for null; for example, a null status writes just 0,
        // while EXPIRING writes 1 followed by the string "EXPIRING".
        if (this.status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.status.writeToParcel(out, flags)
        }
        if (this.paymentLink == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.paymentLink.writeToParcel(out, flags)
        }
    }

    public enum class StatusDto : Parcelable {
        @SerializedName("active")
        ACTIVE,
        @SerializedName("expiring")
        EXPIRING,
        ;

        public override fun describeContents(): Int = 0

        /**
         * The constant's name is written as a string, so renaming a constant makes parcels written
         * under the old name unreadable.
         */
        public override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(this.name)
        }

        public companion object CREATOR : Parcelable.Creator<StatusDto> {
            /**
             * valueOf throws on a name that matches no constant, and the !! throws if a null
             * string was read.
             */
            public override fun createFromParcel(parcel: Parcel): StatusDto = valueOf(parcel.readString()!!)

            public override fun newArray(size: Int): Array<StatusDto?> = arrayOfNulls(size)
        }
    }

    public companion object CREATOR : Parcelable.Creator<GroupsGroupDonutDto> {
        public override fun createFromParcel(parcel: Parcel): GroupsGroupDonutDto {
            // Each read mirrors a write in writeToParcel, in the same order, because a Parcel has
            // no field names to find values by.
            val isDon = parcel.readInt() != 0
            val wall = GroupsGroupDonutWallDto.CREATOR.createFromParcel(parcel)
            // The class loader of this class resolves the class name that writeParcelable stored
            // for description.
            val description = parcel.readParcelable<GroupsGroupDonutDescriptionDto?>(GroupsGroupDonutDto::class.java.classLoader)
            val status = if (parcel.readInt() == 0) null else StatusDto.CREATOR.createFromParcel(parcel)
            val paymentLink = if (parcel.readInt() == 0) null else BaseLinkButtonActionDto.CREATOR.createFromParcel(parcel)
            return GroupsGroupDonutDto(
                isDon = isDon,
                wall = wall,
                description = description,
                status = status,
                paymentLink = paymentLink
            )
        }

        public override fun newArray(size: Int): Array<GroupsGroupDonutDto?> = arrayOfNulls(size)
    }
}
