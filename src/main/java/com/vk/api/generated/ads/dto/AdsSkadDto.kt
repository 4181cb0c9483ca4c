/*
 * Describes ad attribution data: a version, network and campaign ids, store ids, and an optional
 * timestamp, nonce, sign and fidelity list, all parceled field by field. writeToParcel and
 * createFromParcel walk the fields in the same order. createFromParcel reads every value into a
 * local first and only builds the object at the end, so it is the order of those local reads that
 * must match the writes. The nullable int and the nullable list carry a presence int, and fidelity
 * entries are written inline and read through AdsSkadFidelityDto.CREATOR.
 */
package com.vk.api.generated.ads.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AdsSkadDto(
    @SerializedName("version")
    private val version: String,
    @SerializedName("adNetworkId")
    private val adNetworkId: String,
    @SerializedName("campaignId")
    private val campaignId: Int,
    @SerializedName("appStoreId")
    private val appStoreId: Int,
    @SerializedName("sourceAppStoreId")
    private val sourceAppStoreId: Int,
    @SerializedName("timestamp")
    private val timestamp: Int? = null,
    @SerializedName("nonce")
    private val nonce: String? = null,
    @SerializedName("sign")
    private val sign: String? = null,
    @SerializedName("fidelities")
    private val fidelities: List<AdsSkadFidelityDto>? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(version)
        writeString(adNetworkId)
        writeInt(campaignId)
        writeInt(appStoreId)
        writeInt(sourceAppStoreId)
        // 0 marks null, otherwise 1 followed by the value
        if (timestamp == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Example: a timestamp of 1700 writes 1 then 1700, and null writes only 0.
            writeInt(timestamp)
        }
        writeString(nonce)
        writeString(sign)
        if (fidelities == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The size goes before the entries. An empty list writes 1, 0, and null writes just 0.
            writeInt(fidelities.size)
            for (fidelity in fidelities) {
                fidelity.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdsSkadDto> = object : Parcelable.Creator<AdsSkadDto> {
            override fun createFromParcel(parcel: Parcel): AdsSkadDto {
                // version and adNetworkId are read as nullable and only checked with !! at
                // construction, so a null in either throws after the whole record has been
                // consumed.
                val version = parcel.readString()
                val adNetworkId = parcel.readString()
                val campaignId = parcel.readInt()
                val appStoreId = parcel.readInt()
                val sourceAppStoreId = parcel.readInt()
                // The presence int is read first, and the value int is read only when that flag is
                // nonzero.
                val timestamp = if (parcel.readInt() == 0) null else parcel.readInt()
                val nonce = parcel.readString()
                val sign = parcel.readString()
                val fidelities = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<AdsSkadFidelityDto>(size)
                    for (i in 0 until size) {
                        // Fidelity entries have no type tag, so this creator must read exactly
                        // what fidelity.writeToParcel wrote.
                        list.add(AdsSkadFidelityDto.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                return AdsSkadDto(
                    version = version!!,
                    adNetworkId = adNetworkId!!,
                    campaignId = campaignId,
                    appStoreId = appStoreId,
                    sourceAppStoreId = sourceAppStoreId,
                    timestamp = timestamp,
                    nonce = nonce,
                    sign = sign,
                    fidelities = fidelities,
                )
            }

            override fun newArray(size: Int): Array<AdsSkadDto?> = arrayOfNulls(size)
        }
    }
}
