package com.vk.api.generated.translations.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Answer of a translation: the translated texts, in the order sent, and the language detected for
 * the source. Either may be missing.
 */
data class TranslationsTranslateResponseDto(
    @SerializedName("texts")
    val texts: List<String>? = null,
    @SerializedName("source_lang")
    val sourceLang: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(texts)
        parcel.writeString(sourceLang)
    }

    companion object CREATOR : Parcelable.Creator<TranslationsTranslateResponseDto> {
        override fun createFromParcel(parcel: Parcel): TranslationsTranslateResponseDto = TranslationsTranslateResponseDto(
            texts = parcel.createStringArrayList(),
            sourceLang = parcel.readString(),
        )

        override fun newArray(size: Int): Array<TranslationsTranslateResponseDto?> = arrayOfNulls(size)
    }
}
