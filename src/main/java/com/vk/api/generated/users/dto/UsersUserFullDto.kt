/*
 * Carries a users.get user across an Android Parcel. writeToParcel writes the fields in a fixed
 * order and createFromParcel reads them back in that same order. Strings go through
 * writeString/readString, which carry null on their own. The nullable enum, boolean and city
 * fields get a presence int from writeNullable first. Reordering or adding a field must be done in
 * both methods together, or every later field is read misaligned.
 */
package com.vk.api.generated.users.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseCityDto
import com.vk.api.generated.base.dto.BaseSexDto
import com.vk.dto.common.id.UserId

/**
 * A user as users.get returns it, with the fields read here: names (with the nominative forms
 * as fallback), sex, privacy flags, square photos and the city.
 */
data class UsersUserFullDto(
    @SerializedName("id")
    val id: UserId,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("first_name_nom")
    val firstNameNom: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("last_name_nom")
    val lastNameNom: String? = null,
    @SerializedName("sex")
    val sex: BaseSexDto? = null,
    @SerializedName("is_closed")
    val isClosed: Boolean? = null,
    @SerializedName("can_access_closed")
    val canAccessClosed: Boolean? = null,
    @SerializedName("photo_50")
    val photo50: String? = null,
    @SerializedName("photo_100")
    val photo100: String? = null,
    @SerializedName("photo_200")
    val photo200: String? = null,
    @SerializedName("photo_400")
    val photo400: String? = null,
    @SerializedName("city")
    val city: BaseCityDto? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    // Nullable values are a presence int (0 = null) followed by the value; the reader keeps this order.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The id is never null: the reader asserts it with !!, so a parcel without it throws on
        // read.
        out.writeParcelable(id, flags)
        out.writeString(firstName)
        out.writeString(firstNameNom)
        out.writeString(lastName)
        out.writeString(lastNameNom)
        // Sex and city write themselves, so the reader must call the matching CREATOR straight
        // after a flag of 1.
        writeNullable(out, sex) { it.writeToParcel(out, flags) }
        // Each boolean takes up to two ints: isClosed = false writes 1 then 0, while null writes a
        // single 0.
        writeNullable(out, isClosed) { out.writeInt(if (it) 1 else 0) }
        writeNullable(out, canAccessClosed) { out.writeInt(if (it) 1 else 0) }
        out.writeString(photo50)
        out.writeString(photo100)
        out.writeString(photo200)
        out.writeString(photo400)
        writeNullable(out, city) { it.writeToParcel(out, flags) }
    }

    /**
     * The value's own bytes follow only when the flag is 1, which is what lets the reader skip
     * null fields.
     */
    private inline fun <T> writeNullable(out: Parcel, value: T?, write: (T) -> Unit) {
        if (value == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            write(value)
        }
    }

    companion object CREATOR : Parcelable.Creator<UsersUserFullDto> {
        /**
         * readParcelable with a ClassLoader is deprecated on newer API levels, but this call still
         * reads the id.
         */
        @Suppress("DEPRECATION")
        override fun createFromParcel(parcel: Parcel): UsersUserFullDto = UsersUserFullDto(
            id = parcel.readParcelable(UserId::class.java.classLoader)!!,
            firstName = parcel.readString(),
            firstNameNom = parcel.readString(),
            lastName = parcel.readString(),
            lastNameNom = parcel.readString(),
            sex = if (parcel.readInt() == 0) null else BaseSexDto.CREATOR.createFromParcel(parcel),
            isClosed = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            canAccessClosed = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            photo50 = parcel.readString(),
            photo100 = parcel.readString(),
            photo200 = parcel.readString(),
            photo400 = parcel.readString(),
            city = if (parcel.readInt() == 0) null else BaseCityDto.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<UsersUserFullDto?> = arrayOfNulls(size)
    }
}
