/*
 * Stores an optional error code and message for one retargeting error. It is parceled as two
 * strings, either of which may be null. AdsRetargetingHitDto embeds it inline by calling its
 * writeToParcel and CREATOR.createFromParcel directly, so its field layout must stay stable for
 * that reader.
 */
package com.vk.api.generated.ads.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AdsRetargetingHitResultErrorsDto(
    @SerializedName("error_code")
    private val errorCode: String? = null,
    @SerializedName("error_message")
    private val errorMessage: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // writeString handles null itself, so no presence flag is needed, and this order must
        // match the reads in createFromParcel.
        writeString(errorCode)
        writeString(errorMessage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdsRetargetingHitResultErrorsDto> =
                object : Parcelable.Creator<AdsRetargetingHitResultErrorsDto> {
            override fun createFromParcel(parcel: Parcel): AdsRetargetingHitResultErrorsDto =
                    AdsRetargetingHitResultErrorsDto(
                errorCode = parcel.readString(),
                errorMessage = parcel.readString(),
            )

            override fun newArray(size: Int): Array<AdsRetargetingHitResultErrorsDto?> =
                    arrayOfNulls(size)
        }
    }
}
