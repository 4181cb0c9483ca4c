package com.vk.auth.ui.fastlogin

import android.os.Parcel
import android.os.Parcelable

/**
 * Kept by VkFastLoginState.NoNeedData for a user who needs to enter no more data. The state only
 * stores and restores it, so it carries nothing of its own yet.
 */
class VkFastLoginNoNeedDataUserInfo : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    override fun equals(other: Any?): Boolean = other is VkFastLoginNoNeedDataUserInfo

    override fun hashCode(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<VkFastLoginNoNeedDataUserInfo> = object : Parcelable.Creator<VkFastLoginNoNeedDataUserInfo> {
            override fun createFromParcel(source: Parcel): VkFastLoginNoNeedDataUserInfo = VkFastLoginNoNeedDataUserInfo()

            override fun newArray(size: Int): Array<VkFastLoginNoNeedDataUserInfo?> = arrayOfNulls(size)
        }
    }
}
