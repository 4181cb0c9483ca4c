/*
 * Describes one verification method, with name, priority, timeout, info and a fallback flag, all
 * optional, and parcels it. Strings go through writeString, which accepts null, while the Int and
 * Boolean fields use the presence flag. It is also the element layout inside the methods-list
 * response, so writing and reading must consume exactly the same values or the following list
 * items misalign.
 */
package com.vk.api.generated.ecosystem.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class EcosystemVerificationMethodDto(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("priority")
    val priority: Int? = null,
    @SerializedName("timeout")
    val timeout: Int? = null,
    @SerializedName("info")
    val info: String? = null,
    @SerializedName("can_fallback")
    val canFallback: Boolean? = null
) : Parcelable {
    /**
     * With every field null the parcel holds null, 0, 0, null, 0.
     */
    public constructor() : this(
        name = null,
        priority = null,
        timeout = null,
        info = null,
        canFallback = null,
    )

    override fun describeContents(): Int = 0

    // Nullable numbers are written as a presence flag (0 = null, 1 = set) followed by the value
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(name)
        if (priority == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(priority)
        }
        if (timeout == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(timeout)
        }
        writeString(info)
        if (canFallback == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The Boolean becomes an Int, so false writes 1 then 0 and null writes only 0.
            writeInt(if (canFallback) 1 else 0)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<EcosystemVerificationMethodDto> =
            object : Parcelable.Creator<EcosystemVerificationMethodDto> {
                override fun createFromParcel(parcel: Parcel): EcosystemVerificationMethodDto = with(parcel) {
                    EcosystemVerificationMethodDto(
                        name = readString(),
                        priority = if (readInt() == 0) null else readInt(),
                        timeout = if (readInt() == 0) null else readInt(),
                        info = readString(),
                        canFallback = if (readInt() == 0) null else readInt() != 0,
                    )
                }

                override fun newArray(size: Int): Array<EcosystemVerificationMethodDto?> = arrayOfNulls(size)
            }
    }
}
