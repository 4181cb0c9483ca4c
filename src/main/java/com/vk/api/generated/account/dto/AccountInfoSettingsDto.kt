/*
 * Describes one account setting: whether it is available and forced, which setting it is, and its
 * optional string value. The fields are parcelled in declaration order, and createFromParcel reads
 * them back in the same sequence.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * @param available - Признак, определяющий, доступна ли настройка
 * @param name - Название настройки
 * @param value - Значение настройки
 */
data class AccountInfoSettingsDto(
    @SerializedName("available")
    private val available: Boolean,
    @SerializedName("forced")
    private val forced: Boolean,
    @SerializedName("name")
    private val name: AccountInfoSettingsNameDto,
    @SerializedName("value")
    private val value: String? = null
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // Booleans are written as 1 or 0, and any nonzero int is read back as true.
    out.writeInt(if (available) 1 else 0)
    out.writeInt(if (forced) 1 else 0)
    name.writeToParcel(out, flags)
    // value may be null, and writeString and readString carry a null through the parcel.
    out.writeString(value)
  }

  companion object CREATOR : Parcelable.Creator<AccountInfoSettingsDto> {
    override fun createFromParcel(parcel: Parcel): AccountInfoSettingsDto = AccountInfoSettingsDto(
        available = parcel.readInt() != 0,
        forced = parcel.readInt() != 0,
        name = AccountInfoSettingsNameDto.CREATOR.createFromParcel(parcel),
        value = parcel.readString()
    )

    override fun newArray(size: Int): Array<AccountInfoSettingsDto?> = arrayOfNulls(size)
  }
}
