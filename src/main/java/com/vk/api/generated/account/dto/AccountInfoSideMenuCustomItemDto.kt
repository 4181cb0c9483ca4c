/*
 * Holds one custom side-menu entry (an optional icon, title and action) and flattens it into a
 * Parcel and back. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order: icon, title, action.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseLinkButtonActionDto

/**
 * @param icon - Icon
 * @param title - Title of custom item
 * @param action - Item action
 */
data class AccountInfoSideMenuCustomItemDto(
    @SerializedName("icon")
    val icon: AccountInfoSideMenuCustomItemIconDto? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("action")
    val action: BaseLinkButtonActionDto? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The icon is preceded by an int flag, 1 when present and 0 when null, which
        // createFromParcel checks before reading the enum's name.
        icon?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        out.writeString(title)
        // writeParcelable records the action's class with its data, so the reader passes a class
        // loader to rebuild it.
        out.writeParcelable(action, flags)
    }

    companion object CREATOR : Parcelable.Creator<AccountInfoSideMenuCustomItemDto> {
        override fun createFromParcel(parcel: Parcel): AccountInfoSideMenuCustomItemDto = AccountInfoSideMenuCustomItemDto(
        parcel.run {
            if (readInt() == 0) null else AccountInfoSideMenuCustomItemIconDto.CREATOR.createFromParcel(this)
        },
        parcel.readString(),
        parcel.readParcelable(AccountInfoSideMenuCustomItemDto::class.java.classLoader),
        )

        override fun newArray(size: Int): Array<AccountInfoSideMenuCustomItemDto?> = arrayOfNulls(size)
    }
}
