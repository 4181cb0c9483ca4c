/*
 * Holds privacy settings read by Gson from the annotated JSON keys, and passes them between
 * Android components as a Parcelable. All five fields are optional, and each is written as an int
 * presence flag (0 for null, 1 for present), followed by its value when present. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order, or every later field would be read from
 * the wrong position.
 */
package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.privacy.dto.PrivacyCategoryDto
import com.vk.api.generated.privacy.dto.PrivacyListsDto
import com.vk.api.generated.privacy.dto.PrivacyOwnersDto

data class BasePrivacyDto(
        @SerializedName("category")
        private val category: PrivacyCategoryDto? = null,
        @SerializedName("excluded_category")
        private val excludedCategory: PrivacyCategoryDto? = null,
        @SerializedName("lists")
        private val lists: PrivacyListsDto? = null,
        @SerializedName("owners")
        private val owners: PrivacyOwnersDto? = null,
        @SerializedName("is_enabled")
        private val isEnabled: Boolean? = null
) : Parcelable {
    /**
     * Builds an instance with every field null, which parcels as five 0 flags.
     */
    constructor() : this(null, null, null, null, null)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        if (category == null) {
            writeInt(0)
        } else {
            writeInt(1)
            category.writeToParcel(this, flags)
        }
        if (excludedCategory == null) {
            writeInt(0)
        } else {
            writeInt(1)
            excludedCategory.writeToParcel(this, flags)
        }
        if (lists == null) {
            writeInt(0)
        } else {
            writeInt(1)
            lists.writeToParcel(this, flags)
        }
        if (owners == null) {
            writeInt(0)
        } else {
            writeInt(1)
            owners.writeToParcel(this, flags)
        }
        if (isEnabled == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The Boolean becomes an int after its flag: true writes 1, 1, false writes 1, 0, and
            // null writes only 0.
            writeInt(if (isEnabled) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasePrivacyDto> = object : Parcelable.Creator<BasePrivacyDto> {
            override fun createFromParcel(parcel: Parcel): BasePrivacyDto = with(parcel) {
                // The reads follow the write order: category, excludedCategory, lists, owners,
                // isEnabled.
                BasePrivacyDto(
                        category = if (readInt() == 0) null else PrivacyCategoryDto.CREATOR.createFromParcel(this),
                        excludedCategory = if (readInt() == 0) null else PrivacyCategoryDto.CREATOR.createFromParcel(this),
                        lists = if (readInt() == 0) null else PrivacyListsDto.CREATOR.createFromParcel(this),
                        owners = if (readInt() == 0) null else PrivacyOwnersDto.CREATOR.createFromParcel(this),
                        isEnabled = if (readInt() == 0) null else readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<BasePrivacyDto?> = arrayOfNulls(size)
        }
    }
}
