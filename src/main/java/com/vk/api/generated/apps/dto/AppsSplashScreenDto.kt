/*
 * Holds splash-screen display settings, all nullable, read by Gson and carried across Android
 * components as a Parcelable. The parcel layout, hashCode and toString all put isAnimated before
 * url and backgroundColor, unlike the constructor order, so Creator reorders the values when
 * building the object.
 */
package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @param url - Splash screen url
 * @param backgroundColor - Background color
 * @param isAnimated - Whether the splash screen is animated
 */
data class AppsSplashScreenDto(
    @SerializedName("url")
    val url: String?,
    @SerializedName("background_color")
    val backgroundColor: String?,
    @SerializedName("is_animated")
    val isAnimated: Boolean?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Hashed and printed in field order: isAnimated, url, backgroundColor
    override fun hashCode(): Int {
        // A null field contributes 0, so an instance with every field null hashes to 0.
        var result = isAnimated?.hashCode() ?: 0
        result = result * 31 + (url?.hashCode() ?: 0)
        result = result * 31 + (backgroundColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AppsSplashScreenDto(isAnimated=$isAnimated, url=$url, backgroundColor=$backgroundColor)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // The nullable Boolean takes two ints: null is 0, false is 1 then 0, and true is 1
            // then 1.
            if (isAnimated == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isAnimated) 1 else 0)
            }
            writeString(url)
            writeString(backgroundColor)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppsSplashScreenDto> = Creator()
    }

    class Creator : Parcelable.Creator<AppsSplashScreenDto> {
        override fun createFromParcel(parcel: Parcel): AppsSplashScreenDto {
            val isAnimated = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val url = parcel.readString()
            val backgroundColor = parcel.readString()
            // The read order differs from the constructor order, so the values are passed
            // positionally as url, backgroundColor, isAnimated.
            return AppsSplashScreenDto(url, backgroundColor, isAnimated)
        }

        override fun newArray(size: Int): Array<AppsSplashScreenDto?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The no-argument constructor yields an instance with every field null.
     */
    constructor() : this(
        url = null,
        backgroundColor = null,
        isAnimated = null
    )
}
