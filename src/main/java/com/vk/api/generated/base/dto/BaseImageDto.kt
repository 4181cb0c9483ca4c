/*
 * Models an image with a URL, a pixel size, an optional id and an optional light or dark theme,
 * filled from JSON by Gson and copied through Parcels. writeToParcel emits url, width, height and
 * id, then the theme behind a 1/0 presence flag, and CREATOR reads the same sequence. The nested
 * ThemeDto enum parcels itself by constant name, and the outer reader calls ThemeDto.CREATOR only
 * after it sees a nonzero flag.
 */
package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BaseImageDto(
    @SerializedName("url")
    val url: String,
    @SerializedName("width")
    private val width: Int,
    @SerializedName("height")
    private val height: Int,
    @SerializedName("id")
    private val id: String? = null,
    @SerializedName("theme")
    val theme: ThemeDto? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeString(id)
        // The flag tells the reader whether a theme name string follows at all.
        if (theme != null) {
            dest.writeInt(1)
            theme.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class ThemeDto : Parcelable {
        @SerializedName("light")
        LIGHT,

        @SerializedName("dark")
        DARK;

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ThemeDto> {
                override fun createFromParcel(source: Parcel): ThemeDto {
                    // valueOf throws IllegalArgumentException unless the string matches a constant
                    // name exactly, such as "LIGHT" and not the JSON value "light".
                    return ThemeDto.valueOf(source.readString()!!)
                }

                override fun newArray(size: Int): Array<ThemeDto?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BaseImageDto> {
            override fun createFromParcel(source: Parcel): BaseImageDto {
                return BaseImageDto(
                    source.readString()!!,
                    source.readInt(),
                    source.readInt(),
                    source.readString(),
                    if (source.readInt() != 0) ThemeDto.CREATOR.createFromParcel(source) else null
                )
            }

            override fun newArray(size: Int): Array<BaseImageDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
