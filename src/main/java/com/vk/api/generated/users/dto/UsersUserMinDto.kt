/*
 * Holds a minimal user record that Gson fills from the keys named in @SerializedName, and lets it
 * travel between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * mirror each other: fields go out and come back in the same fixed order. Adding, removing or
 * reordering a field must therefore change both sides together. Only id is required, and every
 * other field defaults to null.
 */
package com.vk.api.generated.users.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.dto.common.id.UserId

data class UsersUserMinDto(
    @SerializedName("id")
    val id: UserId,
    @SerializedName("deactivated")
    val deactivated: String? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("hidden")
    val hidden: Int? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("can_access_closed")
    val canAccessClosed: Boolean? = null,
    @SerializedName("is_closed")
    val isClosed: Boolean? = null,
    @SerializedName("is_cached")
    val isCached: Boolean? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // id is read back with this class's class loader and asserted non-null, so a null id
        // written here makes createFromParcel throw.
        writeParcelable(id, flags)
        writeString(deactivated)
        writeString(firstName)
        // Nullable values: 0 marks null, the writers emit the presence flag and the value
        if (hidden == null) {
            writeInt(0)
        } else {
            app.util.ParcelIntegerWriter.writeNullableInt(this, hidden)
        }
        writeString(lastName)
        // createFromParcel reads a marker int and, if it is nonzero, a second int taken as true
        // when nonzero; for example, a marker of 0 yields null and consumes no value.
        if (canAccessClosed == null) {
            writeInt(0)
        } else {
            app.util.BooleanParcelWriter.writeNullableBoolean(this, canAccessClosed)
        }
        if (isClosed == null) {
            writeInt(0)
        } else {
            app.util.BooleanParcelWriter.writeNullableBoolean(this, isClosed)
        }
        if (isCached == null) {
            writeInt(0)
        } else {
            app.util.BooleanParcelWriter.writeNullableBoolean(this, isCached)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UsersUserMinDto> {
        /**
         * Reads in exactly the order writeToParcel wrote, because a mismatch shifts every later
         * field.
         */
        override fun createFromParcel(parcel: Parcel): UsersUserMinDto = with(parcel) {
            UsersUserMinDto(
                id = readParcelable<UserId>(UsersUserMinDto::class.java.classLoader)!!,
                deactivated = readString(),
                firstName = readString(),
                hidden = if (readInt() == 0) null else readInt(),
                lastName = readString(),
                canAccessClosed = if (readInt() == 0) null else readInt() != 0,
                isClosed = if (readInt() == 0) null else readInt() != 0,
                isCached = if (readInt() == 0) null else readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UsersUserMinDto?> = arrayOfNulls(size)
    }
}
