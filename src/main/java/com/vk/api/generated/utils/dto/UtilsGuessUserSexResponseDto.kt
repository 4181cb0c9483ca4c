/*
 * Wraps the single sex value of a response, which Gson fills from the "sex" key as one of three
 * constants of the nested SexDto enum. The outer class writes nothing of its own to a parcel. It
 * delegates to SexDto, which stores the constant's name, and its CREATOR reads that name back
 * through SexDto.CREATOR.
 */
package com.vk.api.generated.utils.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UtilsGuessUserSexResponseDto(
    @SerializedName("sex")
    val sex: SexDto
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        sex.writeToParcel(out, flags)
    }

    override fun describeContents(): Int = 0

    /**
     * apiValue repeats each constant's serialized key; for example, FEMALE holds "female", while
     * parcels carry the name "FEMALE" instead.
     */
    enum class SexDto(
        val apiValue: String
    ) : Parcelable {
        /**
         * Undefined
         */
        @SerializedName("undefined")
        UNDEFINED("undefined"),

        /**
         * Female
         */
        @SerializedName("female")
        FEMALE("female"),

        /**
         * Male
         */
        @SerializedName("male")
        MALE("male");

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<SexDto> {
            override fun createFromParcel(parcel: Parcel): SexDto = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<SexDto?> = arrayOfNulls(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<UtilsGuessUserSexResponseDto> {
        override fun createFromParcel(parcel: Parcel): UtilsGuessUserSexResponseDto =
            with(parcel) {
                UtilsGuessUserSexResponseDto(
                    sex = SexDto.CREATOR.createFromParcel(this),
                )
            }

        override fun newArray(size: Int): Array<UtilsGuessUserSexResponseDto?> = arrayOfNulls(size)
    }
}
