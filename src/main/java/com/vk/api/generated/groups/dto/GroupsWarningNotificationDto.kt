/*
 * Describes a warning notice for a group, with an id, texts, button labels, behaviour flags and an
 * optional icon, filled by Gson from the snake_case keys. Across Parcels the fields go in
 * declaration order: booleans as ints, okButton as a nullable string, and the icon behind a
 * presence int. The nested IconDto enum parcels itself by constant name, and the outer CREATOR
 * delegates to IconDto.CREATOR, so the writer and both readers must change together.
 */
package com.vk.api.generated.groups.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @param id - ID of the notification
 * @param title - Title of the notification
 * @param text - Text of the notification
 * @param backButton - Text in the back button
 * @param needReloadOnAccept - Whether a reload needed after ok action
 * @param canClose - Whether the close button displayed
 * @param okButton - Special title written on ok action button
 */
data class GroupsWarningNotificationDto(
    @SerializedName("id")
    private val id: Int,
    @SerializedName("title")
    private val title: String,
    @SerializedName("text")
    private val text: String,
    @SerializedName("back_button")
    private val backButton: String,
    @SerializedName("need_reload_on_accept")
    private val needReloadOnAccept: Boolean,
    @SerializedName("can_close")
    private val canClose: Boolean,
    @SerializedName("ok_button")
    private val okButton: String?,
    @SerializedName("icon")
    private val icon: IconDto?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        out.writeString(text)
        out.writeString(backButton)
        out.writeInt(if (needReloadOnAccept) 1 else 0)
        out.writeInt(if (canClose) 1 else 0)
        // Parcel.writeString accepts null and readString returns it again, so okButton needs no
        // separate presence flag.
        out.writeString(okButton)
        when (icon) {
            // The icon is preceded by a presence int: a lone 0 means null, and a 1 is followed by
            // the constant's name.
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                icon.writeToParcel(out, flags)
            }
        }
    }

    enum class IconDto : Parcelable {
        @SerializedName("hide_outline")
        HIDE_OUTLINE;

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Only the constant's name is written, so renaming a constant changes what
            // createFromParcel accepts. valueOf throws IllegalArgumentException for an unknown
            // name.
            out.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<IconDto> = object : Parcelable.Creator<IconDto> {
                override fun createFromParcel(parcel: Parcel): IconDto = IconDto.valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<IconDto?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupsWarningNotificationDto> = object : Parcelable.Creator<GroupsWarningNotificationDto> {
            // title, text and backButton are non-null, so a null string read at any of those
            // positions throws at its !!.
            override fun createFromParcel(parcel: Parcel): GroupsWarningNotificationDto = GroupsWarningNotificationDto(
                id = parcel.readInt(),
                title = parcel.readString()!!,
                text = parcel.readString()!!,
                backButton = parcel.readString()!!,
                needReloadOnAccept = parcel.readInt() != 0,
                canClose = parcel.readInt() != 0,
                okButton = parcel.readString(),
                icon = parcel.readInt().let { if (it == 0) null else IconDto.CREATOR.createFromParcel(parcel) }
            )

            override fun newArray(size: Int): Array<GroupsWarningNotificationDto?> = arrayOfNulls(size)
        }
    }
}
