/*
 * Carries three integer video player settings and serializes them as three bare ints with no
 * flags, since none of them can be null.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountInfoVideoPlayerDto(
    @SerializedName("player_type")
    val playerType: Int,
    @SerializedName("player_pool_size")
    val playerPoolSize: Int,
    @SerializedName("player_decoder_config")
    val playerDecoderConfig: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Order is the only thing tying each int to its field: createFromParcel reads them by
        // position, so reordering either side would silently swap values rather than fail.
        out.writeInt(playerType)
        out.writeInt(playerPoolSize)
        out.writeInt(playerDecoderConfig)
    }

    companion object CREATOR : Parcelable.Creator<AccountInfoVideoPlayerDto> {
        override fun createFromParcel(parcel: Parcel): AccountInfoVideoPlayerDto = AccountInfoVideoPlayerDto(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        )

        override fun newArray(size: Int): Array<AccountInfoVideoPlayerDto?> = arrayOfNulls(size)
    }
}
