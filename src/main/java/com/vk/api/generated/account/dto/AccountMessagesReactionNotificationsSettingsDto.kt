/*
 * Carries two integer limits for reaction notifications, read by Gson under snake_case JSON keys
 * and flattened into an Android Parcel. writeToParcel and CREATOR must agree on order:
 * maxMessageAgeSec goes first, then maxReactions, as two plain ints with no null markers.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

public data class AccountMessagesReactionNotificationsSettingsDto(
    @SerializedName("max_message_age_sec")
    private val maxMessageAgeSec: Int,
    @SerializedName("max_reactions")
    private val maxReactions: Int
) : Parcelable {

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(maxMessageAgeSec)
        out.writeInt(maxReactions)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AccountMessagesReactionNotificationsSettingsDto> = object : Parcelable.Creator<AccountMessagesReactionNotificationsSettingsDto> {
            // Arguments are filled by position, so the first readInt becomes maxMessageAgeSec;
            // swapping the reads would quietly exchange the two limits.
            public override fun createFromParcel(parcel: Parcel): AccountMessagesReactionNotificationsSettingsDto = AccountMessagesReactionNotificationsSettingsDto(parcel.readInt(), parcel.readInt())

            public override fun newArray(size: Int): Array<AccountMessagesReactionNotificationsSettingsDto?> = arrayOfNulls(size)
        }
    }
}
