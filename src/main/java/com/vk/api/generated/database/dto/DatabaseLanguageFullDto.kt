/*
 * Describes a language by id and its names, read from JSON by Gson and carried through Android
 * Parcels. writeToParcel writes the id, native name, English name, Russian name and then version,
 * and CREATOR reads them back in exactly that order. Reordering either side shifts every later
 * field.
 */
package com.vk.api.generated.database.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * @param id - language ID
 * @param nativeName - language title in its own language
 * @param englishName - language title in English
 * @param russianName - language title in Russian
 */
public data class DatabaseLanguageFullDto(
  @SerializedName("id")
  private val id: Int,
  @SerializedName("native_name")
  private val nativeName: String,
  @SerializedName("english_name")
  private val englishName: String? = null,
  @SerializedName("russian_name")
  private val russianName: String? = null,
  @SerializedName("version")
  private val version: Int? = null
) : Parcelable {
  public override fun describeContents(): Int = 0

  public override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(id)
    out.writeString(nativeName)
    out.writeString(englishName)
    out.writeString(russianName)
    // Parcel has no nullable int, so a 0/1 flag comes before the value: version 7 writes 1 then 7,
    // and null writes only 0.
    if(version == null) {
        out.writeInt(0)
    } else {
        out.writeInt(1)
        out.writeInt(version)
    }
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<DatabaseLanguageFullDto> = object :
        Parcelable.Creator<DatabaseLanguageFullDto> {
      // The flag is read before the value because Kotlin evaluates arguments left to right,
      // matching the write order.
      public override fun createFromParcel(parcel: Parcel): DatabaseLanguageFullDto =
          DatabaseLanguageFullDto(parcel.readInt(), parcel.readString()!!, parcel.readString(),
          parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt())

      public override fun newArray(size: Int): Array<DatabaseLanguageFullDto?> = arrayOfNulls(size)
    }
  }
}
