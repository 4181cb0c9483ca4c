/*
 * Holds one mask record that Gson fills from JSON by the serialized names and that Android can
 * pass through a Parcel. writeToParcel lays the fields out in one fixed order, and
 * Creator.createFromParcel reads them back in exactly that order, so the two lists must change
 * together. Nullable numbers, booleans, nested objects and lists carry an int flag ahead of their
 * value, while strings rely on writeString's own null handling. Nested DTOs are written inline by
 * their own writeToParcel and rebuilt through their CREATOR, and the companion CREATOR exposes the
 * reader to the platform.
 */
package com.vk.api.generated.masks.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto
import com.vk.api.generated.photos.dto.PhotosPhotoDto
import com.vk.dto.common.id.UserId

/**
 * @param id - Mask Id
 * @param ownerId - Owner id
 * @param isDisabled - Defines current status of mask
 * @param name - Mask display name
 * @param updateTime - When mask was changed last time
 * @param createTime - When mask was created first time
 * @param vkEngineVersion - Engine version applied to mask
 * @param isFeatured - Defines if that mask is featured
 * @param searchTags - String search tags
 * @param hint - Display text
 * @param isNew - Defines is this new mask or not
 * @param geo - Associated locations
 * @param categoryDisplay - Mask category name
 * @param displayNameLangKey - Key of the localized display name
 * @param internalNote - Internal administration note
 */
data class MasksMaskDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("owner_id")
    val ownerId: UserId,
    @SerializedName("is_disabled")
    val isDisabled: Boolean,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("section_id")
    val sectionId: Int? = null,
    @SerializedName("update_time")
    val updateTime: Int? = null,
    @SerializedName("create_time")
    val createTime: Int? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("engine_version")
    val engineVersion: Int? = null,
    @SerializedName("vk_engine_version")
    val vkEngineVersion: Int? = null,
    @SerializedName("is_featured")
    val isFeatured: Boolean? = null,
    @SerializedName("preview_photo")
    val previewPhoto: String? = null,
    @SerializedName("media_preview")
    val mediaPreview: PhotosPhotoDto? = null,
    @SerializedName("search_tags")
    val searchTags: String? = null,
    @SerializedName("is_tappable")
    val isTappable: Boolean? = null,
    @SerializedName("is_game")
    val isGame: Boolean? = null,
    @SerializedName("hint")
    val hint: String? = null,
    @SerializedName("previews")
    val previews: List<BaseImageDto>? = null,
    @SerializedName("preview")
    val preview: MasksMaskPreviewDto? = null,
    @SerializedName("is_new")
    val isNew: Boolean? = null,
    @SerializedName("disabled_reason")
    val disabledReason: MasksMaskDisabledReasonDto? = null,
    @SerializedName("disabled")
    val disabled: MasksMaskDisabledDto? = null,
    @SerializedName("geo")
    val geo: List<List<MasksMaskGeoDto>>? = null,
    @SerializedName("is_favorite")
    val isFavorite: Boolean? = null,
    @SerializedName("category")
    val category: MasksCategoryDto? = null,
    @SerializedName("category_display")
    val categoryDisplay: String? = null,
    @SerializedName("customer")
    val customer: MasksCustomerDto? = null,
    @SerializedName("display_name_lang_key")
    val displayNameLangKey: String? = null,
    @SerializedName("internal_note")
    val internalNote: String? = null,
    @SerializedName("views_count")
    val viewsCount: Int? = null,
    @SerializedName("saves_count")
    val savesCount: Int? = null
) : Parcelable {
    // Returns 0, so the Parcel is told these contents hold no file descriptors.
    override fun describeContents() = 0

    // Nullable values are prefixed with 0 (null) or 1 (present)
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // Field order here is the wire format: each write must sit in the same position as its
        // read in Creator, and a field added on one side only shifts every later read.
        writeInt(id)
        // Unlike the nested DTOs below, ownerId goes through writeParcelable, which also records
        // its class so readParcelable can find the matching creator; the reader then asserts the
        // result is non-null.
        writeParcelable(ownerId, flags)
        // A non-null Boolean is stored as one int, 1 or 0; the reader treats any nonzero int as
        // true.
        writeInt(if (isDisabled) 1 else 0)
        // No presence flag for strings, because writeString and readString carry null themselves.
        writeString(name)
        // For sectionId 7 this writes the ints 1 then 7; for null it writes only 0, so the reader
        // must check the flag before reading the value.
        if (sectionId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(sectionId)
        }
        if (updateTime == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(updateTime)
        }
        if (createTime == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(createTime)
        }
        writeString(url)
        if (engineVersion == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(engineVersion)
        }
        if (vkEngineVersion == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(vkEngineVersion)
        }
        // A nullable Boolean costs two ints when present: false becomes 1, 0 and true becomes 1,
        // 1, while null is a single 0.
        if (isFeatured == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isFeatured) 1 else 0)
        }
        writeString(previewPhoto)
        if (mediaPreview == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The nested photo is written in place without a class tag, so the reader must call
            // PhotosPhotoDto.CREATOR directly at this exact position.
            mediaPreview.writeToParcel(parcel, flags)
        }
        writeString(searchTags)
        if (isTappable == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isTappable) 1 else 0)
        }
        if (isGame == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isGame) 1 else 0)
        }
        writeString(hint)
        if (previews == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Lists write the flag, then the element count, then each element; an empty list
            // becomes 1, 0 and so stays distinct from null, which is 0.
            writeInt(previews.size)
            for (image in previews) {
                image.writeToParcel(parcel, flags)
            }
        }
        if (preview == null) {
            writeInt(0)
        } else {
            writeInt(1)
            preview.writeToParcel(parcel, flags)
        }
        if (isNew == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isNew) 1 else 0)
        }
        if (disabledReason == null) {
            writeInt(0)
        } else {
            writeInt(1)
            disabledReason.writeToParcel(parcel, flags)
        }
        if (disabled == null) {
            writeInt(0)
        } else {
            writeInt(1)
            disabled.writeToParcel(parcel, flags)
        }
        if (geo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The geo list of lists writes the outer count, then for each group its own count
            // followed by its locations; for [[a, b], [c]] that is 1, 2, then 2, a, b, then 1, c.
            writeInt(geo.size)
            for (group in geo) {
                writeInt(group.size)
                for (location in group) {
                    location.writeToParcel(parcel, flags)
                }
            }
        }
        if (isFavorite == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isFavorite) 1 else 0)
        }
        if (category == null) {
            writeInt(0)
        } else {
            writeInt(1)
            category.writeToParcel(parcel, flags)
        }
        writeString(categoryDisplay)
        if (customer == null) {
            writeInt(0)
        } else {
            writeInt(1)
            customer.writeToParcel(parcel, flags)
        }
        // Two plain strings follow back to back, with no flags between them.
        writeString(displayNameLangKey)
        writeString(internalNote)
        if (viewsCount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(viewsCount)
        }
        // savesCount is the last field written; the reader ends with the same field, so nothing
        // may follow it on one side only.
        if (savesCount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(savesCount)
        }
    }

    // Rebuilds a MasksMaskDto by reading the Parcel in the same sequence writeToParcel used.
    class Creator : Parcelable.Creator<MasksMaskDto> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Kotlin evaluates call arguments in the order they are written, even when they are
            // named, so the order of these arguments is the read order; moving one line changes
            // which bytes each field gets.
            MasksMaskDto(
                id = readInt(),
                ownerId = readParcelable<UserId>(MasksMaskDto::class.java.classLoader)!!,
                isDisabled = readInt() != 0,
                name = readString(),
                sectionId = if (readInt() == 0) null else readInt(),
                updateTime = if (readInt() == 0) null else readInt(),
                createTime = if (readInt() == 0) null else readInt(),
                url = readString(),
                engineVersion = if (readInt() == 0) null else readInt(),
                vkEngineVersion = if (readInt() == 0) null else readInt(),
                isFeatured = if (readInt() == 0) null else readInt() != 0,
                previewPhoto = readString(),
                mediaPreview = if (readInt() == 0) null else PhotosPhotoDto.CREATOR.createFromParcel(parcel),
                searchTags = readString(),
                isTappable = if (readInt() == 0) null else readInt() != 0,
                isGame = if (readInt() == 0) null else readInt() != 0,
                hint = readString(),
                previews = if (readInt() == 0) null else {
                    // The count is read before allocating, and it sets the list's starting
                    // capacity, then that many images are read one after another.
                    val size = readInt()
                    val list = ArrayList<BaseImageDto>(size)
                    repeat(size) { list.add(BaseImageDto.CREATOR.createFromParcel(parcel)) }
                    list
                },
                preview = if (readInt() == 0) null else MasksMaskPreviewDto.CREATOR.createFromParcel(parcel),
                isNew = if (readInt() == 0) null else readInt() != 0,
                disabledReason = if (readInt() == 0) null else MasksMaskDisabledReasonDto.CREATOR.createFromParcel(parcel),
                disabled = if (readInt() == 0) null else MasksMaskDisabledDto.CREATOR.createFromParcel(parcel),
                geo = if (readInt() == 0) null else {
                    val size = readInt()
                    val list = ArrayList<List<MasksMaskGeoDto>>(size)
                    repeat(size) {
                        // Each group's size is read inside the outer loop, right before its own
                        // locations, matching the interleaved layout the writer produced.
                        val groupSize = readInt()
                        val group = ArrayList<MasksMaskGeoDto>(groupSize)
                        repeat(groupSize) { group.add(MasksMaskGeoDto.CREATOR.createFromParcel(parcel)) }
                        list.add(group)
                    }
                    list
                },
                isFavorite = if (readInt() == 0) null else readInt() != 0,
                category = if (readInt() == 0) null else MasksCategoryDto.CREATOR.createFromParcel(parcel),
                categoryDisplay = readString(),
                customer = if (readInt() == 0) null else MasksCustomerDto.CREATOR.createFromParcel(parcel),
                displayNameLangKey = readString(),
                internalNote = readString(),
                viewsCount = if (readInt() == 0) null else readInt(),
                savesCount = if (readInt() == 0) null else readInt()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator requires
         * for typed arrays.
         */
        override fun newArray(size: Int): Array<MasksMaskDto?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MasksMaskDto> = Creator()
    }
}
