/*
 * Holds one account privacy setting, filled by Gson from the JSON keys named in the annotations,
 * and passes it between Android components as a Parcelable. writeToParcel writes the fields in a
 * fixed order, and Creator.createFromParcel reads them back in exactly that order. A Parcel stores
 * no field names, so the two methods must always change together. Lists are written as a count
 * followed by each item's own parcel form, and the nested TypeDto enum is sent as its constant
 * name.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountPrivacySettingDto(
    @SerializedName("key")
    val key: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("value")
    val value: AccountPrivacySettingValueDto,
    @SerializedName("supported_categories")
    val supportedCategories: List<AccountPrivacyValueDto>,
    @SerializedName("section")
    val section: String,
    @SerializedName("type")
    val type: TypeDto,
    @SerializedName("all_categories")
    val allCategories: List<AccountPrivacyValueDto>?,
    @SerializedName("nested_items")
    val nestedItems: List<AccountPrivacySettingsDto>?,
    @SerializedName("parent_categories")
    val parentCategories: List<AccountPrivacyValueDto>?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("nested_description")
    val nestedDescription: String?
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(key)
            writeString(title)
            // writeParcelable also records the object's class name, which is why the reader passes
            // a class loader when it reads this field back.
            writeParcelable(value, flags)
            // This list is non-null, so it gets no presence flag, only a count; a list of 2 writes
            // the int 2 and then two items.
            writeInt(supportedCategories.size)
            supportedCategories.forEach { it.writeToParcel(this, flags) }
            writeString(section)
            // The enum writes itself directly with no class name, so the reader must call
            // TypeDto.CREATOR itself rather than use readParcelable.
            type.writeToParcel(this, flags)
            // Nullable lists are written as a 0/1 presence flag, then the size and the items
            if (allCategories == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(allCategories.size)
                allCategories.forEach { it.writeToParcel(this, flags) }
            }
            if (nestedItems == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(nestedItems.size)
                nestedItems.forEach { it.writeToParcel(this, flags) }
            }
            if (parentCategories == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(parentCategories.size)
                parentCategories.forEach { it.writeToParcel(this, flags) }
            }
            // writeString accepts null on its own, so the nullable strings need no presence flag.
            writeString(description)
            writeString(nestedDescription)
        }
    }

    enum class TypeDto : Parcelable {
        @SerializedName("list")
        LIST,

        @SerializedName("binary")
        BINARY;

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // createFromParcel rebuilds the constant with valueOf, which needs this exact name and
            // throws IllegalArgumentException for an unknown one.
            dest.writeString(name)
        }

        class Creator : Parcelable.Creator<TypeDto> {
            override fun createFromParcel(parcel: Parcel): TypeDto =
                TypeDto.valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<TypeDto?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TypeDto> = Creator()
        }
    }

    class Creator : Parcelable.Creator<AccountPrivacySettingDto> {
        override fun createFromParcel(parcel: Parcel): AccountPrivacySettingDto {
            // The !! matches the non-null properties: a null read here throws NullPointerException
            // instead of building an invalid object.
            val key = parcel.readString()!!
            val title = parcel.readString()!!
            // The class loader lets the Parcel find and instantiate the class recorded for this
            // value.
            val value = parcel.readParcelable<AccountPrivacySettingValueDto>(
                AccountPrivacySettingDto::class.java.classLoader
            )!!
            val supportedSize = parcel.readInt()
            // The capacity is set to the read count, so the list is filled without resizing.
            val supportedCategories = ArrayList<AccountPrivacyValueDto>(supportedSize)
            repeat(supportedSize) {
                supportedCategories.add(AccountPrivacyValueDto.CREATOR.createFromParcel(parcel))
            }
            val section = parcel.readString()!!
            val type = TypeDto.CREATOR.createFromParcel(parcel)
            // A flag of 0 means null, and any other value means a count and items follow; for an
            // absent list the next read moves straight on to the following field.
            val allCategories = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<AccountPrivacyValueDto>(size).apply {
                    repeat(size) { add(AccountPrivacyValueDto.CREATOR.createFromParcel(parcel)) }
                }
            }
            val nestedItems = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<AccountPrivacySettingsDto>(size).apply {
                    repeat(size) { add(AccountPrivacySettingsDto.CREATOR.createFromParcel(parcel)) }
                }
            }
            val parentCategories = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<AccountPrivacyValueDto>(size).apply {
                    repeat(size) { add(AccountPrivacyValueDto.CREATOR.createFromParcel(parcel)) }
                }
            }
            return AccountPrivacySettingDto(
                key = key,
                title = title,
                value = value,
                supportedCategories = supportedCategories,
                section = section,
                type = type,
                allCategories = allCategories,
                nestedItems = nestedItems,
                parentCategories = parentCategories,
                description = parcel.readString(),
                nestedDescription = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AccountPrivacySettingDto?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountPrivacySettingDto> = Creator()
    }
}
