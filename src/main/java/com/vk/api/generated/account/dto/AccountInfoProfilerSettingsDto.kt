package com.vk.api.generated.account.dto

import app.util.ParcelListReader
import app.util.ParcelListWriter

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * @param downloadPatterns - Настройки профайлинга загрузок.
 * @param apiRequests - Запросы к API трейсить или нет.
 */
data class AccountInfoProfilerSettingsDto(
    @SerializedName("download_patterns")
    private val downloadPatterns: List<AccountInfoDownloadProfilerSettingsDto>,
    @SerializedName("api_requests")
    private val apiRequests: Boolean
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // Writes the list size and returns an iterator over its elements
    val iterator = ParcelListWriter.writeSizeAndIterate(downloadPatterns, out)
    while (iterator.hasNext()) {
      iterator.next().writeToParcel(out, flags)
    }
    out.writeInt(if (apiRequests) 1 else 0)
  }

  companion object CREATOR : Parcelable.Creator<AccountInfoProfilerSettingsDto> {
    override fun createFromParcel(parcel: Parcel): AccountInfoProfilerSettingsDto {
      val size = parcel.readInt()
      val downloadPatterns = ArrayList<AccountInfoDownloadProfilerSettingsDto>(size)
      var index = 0
      // Reads one element into the list and returns the next index
      while (index != size) {
        index = ParcelListReader.readItem(AccountInfoDownloadProfilerSettingsDto.CREATOR, parcel, downloadPatterns, index)
      }
      return AccountInfoProfilerSettingsDto(
          downloadPatterns = downloadPatterns,
          apiRequests = parcel.readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<AccountInfoProfilerSettingsDto?> = arrayOfNulls(size)
  }
}
