/*
 * Holds what the fast-login UI needs to show one silent-auth account: the SilentAuthInfo, optional
 * modified user data that overrides its name and avatar, a selection border colour and an optional
 * bottom icon. It serializes through Serializer's stream adapter, and CREATOR rebuilds it.
 */
package com.vk.auth.ui.fastlogin

import android.graphics.Bitmap
import androidx.annotation.ColorInt
import com.vk.auth.main.VkFastLoginModifiedUser
import com.vk.core.serialize.Serializer
import com.vk.silentauth.SilentAuthInfo

class VkSilentAuthUiInfo(
    val silentAuthInfo: SilentAuthInfo,
    val modifiedUser: VkFastLoginModifiedUser?,
    @ColorInt val borderSelectionColor: Int,
    val bottomIcon: Bitmap?
) : Serializer.StreamParcelableAdapter() {

    /**
     * Modified first and last names win over the silent-auth ones field by field; a null or blank
     * last name yields the first name alone, e.g. firstName Ann with lastName " " gives "Ann".
     */
    val fullName: String?
        get() {
            val firstName = modifiedUser?.modifyInfo?.firstName ?: silentAuthInfo.firstName
            val lastName = modifiedUser?.modifyInfo?.lastName ?: silentAuthInfo.lastName
            return if (!lastName.isNullOrBlank()) "$firstName $lastName" else firstName
        }

    val avatarUrl: String?
        get() = modifiedUser?.user?.photo200 ?: silentAuthInfo.photo200

    /**
     * The write order is silentAuthInfo, modifiedUser, colour, icon; createFromSerializer must
     * read the fields back in this same order.
     */
    override fun serializeTo(serializer: Serializer) = with(serializer) {
        writeParcelable(silentAuthInfo)
        writeParcelable(modifiedUser)
        writeInt(borderSelectionColor)
        writeParcelable(bottomIcon)
    }

    /**
     * Equality covers the four constructor fields only; fullName and avatarUrl are derived from
     * them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VkSilentAuthUiInfo) return false
        if (silentAuthInfo != other.silentAuthInfo) return false
        if (modifiedUser != other.modifiedUser) return false
        if (borderSelectionColor != other.borderSelectionColor) return false
        if (bottomIcon != other.bottomIcon) return false
        return true
    }

    /**
     * Combines the same four fields as equals with the usual 31 multiplier, counting a null field
     * as 0.
     */
    override fun hashCode(): Int {
        var result = silentAuthInfo.hashCode()
        result = 31 * result + (modifiedUser?.hashCode() ?: 0)
        result = 31 * result + borderSelectionColor
        result = 31 * result + (bottomIcon?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "VkSilentAuthUiInfo(" +
            "silentAuthInfo=$silentAuthInfo, " +
            "modifiedUser=$modifiedUser, " +
            "borderSelectionColor=$borderSelectionColor, " +
            "bottomIcon=$bottomIcon)"

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<VkSilentAuthUiInfo>() {
            // silentAuthInfo is asserted non-null because serializeTo writes the non-null
            // property; the other parcelables may come back null.
            override fun createFromSerializer(serializer: Serializer) = VkSilentAuthUiInfo(
                    serializer.readParcelable(SilentAuthInfo::class.java.classLoader)!!,
                    serializer.readParcelable(VkFastLoginModifiedUser::class.java.classLoader),
                    serializer.readInt(),
                    serializer.readParcelable(Bitmap::class.java.classLoader))
            override fun newArray(size: Int) = arrayOfNulls<VkSilentAuthUiInfo>(size)
        }
    }

}
