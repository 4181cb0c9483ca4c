/*
 * Carries a group's admin-app status, made of one nullable flag and one required flag, for Gson
 * and for Parcel transfer. The parcel layout puts canSeeBanner first and then the nullable
 * isInstalled, and CREATOR reads the fields back in that same order.
 */
package com.vk.api.generated.groups.dto

import android.os.Parcel
import android.os.Parcelable
import app.util.BooleanParcelWriter
import com.google.gson.annotations.SerializedName

/**
 * @param isInstalled - Is VK Admin installed in group
 * @param canSeeBanner - Can see VK Admin banner
 */
data class GroupsVkAdminStatusDto(
    @SerializedName("is_installed")
    private val isInstalled: Boolean?,
    @SerializedName("can_see_banner")
    private val canSeeBanner: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    // canSeeBanner comes first in both the hash and the text form
    override fun hashCode(): Int =
        (if (canSeeBanner) 1 else 0) * 31 + (isInstalled?.hashCode() ?: 0)

    override fun toString(): String =
        "GroupsVkAdminStatusDto(canSeeBanner=$canSeeBanner, isInstalled=$isInstalled)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (canSeeBanner) 1 else 0)
        // A null isInstalled is written as a single 0, which the reader maps back to null without
        // reading any further int.
        when (isInstalled) {
            null -> out.writeInt(0)
            else -> BooleanParcelWriter.writeNullableBoolean(out, isInstalled)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupsVkAdminStatusDto> = object : Parcelable.Creator<GroupsVkAdminStatusDto> {
            override fun createFromParcel(parcel: Parcel): GroupsVkAdminStatusDto = GroupsVkAdminStatusDto(
                canSeeBanner = parcel.readInt() != 0,
                isInstalled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<GroupsVkAdminStatusDto?> = arrayOfNulls(size)
        }
    }
}
