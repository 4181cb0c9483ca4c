/*
 * Holds the verification methods of a Gson-mapped response and moves them through Android Parcels.
 * writeToParcel and CREATOR must agree on one layout: a presence flag, a count, then each item in
 * the layout of EcosystemVerificationMethodDto. A null list and an empty list stay distinct, as 0
 * versus 1 followed by size 0.
 */
package com.vk.api.generated.ecosystem.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class EcosystemGetVerificationMethodsResponseDto(
    @SerializedName("methods")
    val methods: List<EcosystemVerificationMethodDto>? = null
) : Parcelable {
    /**
     * With no arguments the list is null, so the object parcels as a single 0.
     */
    public constructor() : this(
        methods = null,
    )

    override fun describeContents(): Int = 0

    // A leading 0 marks a null list, 1 is followed by the size and the items
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        if (methods == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(methods.size)
            // Items are written back to back with no separators, so reading must go through the
            // item CREATOR in the same order.
            methods.forEach { it.writeToParcel(this, flags) }
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<EcosystemGetVerificationMethodsResponseDto> =
            object : Parcelable.Creator<EcosystemGetVerificationMethodsResponseDto> {
                override fun createFromParcel(parcel: Parcel): EcosystemGetVerificationMethodsResponseDto = with(parcel) {
                    EcosystemGetVerificationMethodsResponseDto(
                        methods = if (readInt() == 0) {
                            null
                        } else {
                            val size = readInt()
                            // For [a, b] the parcel holds 1, 2, a's fields, then b's fields, so
                            // the loop runs twice.
                            val list = ArrayList<EcosystemVerificationMethodDto>(size)
                            repeat(size) {
                                list.add(EcosystemVerificationMethodDto.CREATOR.createFromParcel(this))
                            }
                            list
                        },
                    )
                }

                override fun newArray(size: Int): Array<EcosystemGetVerificationMethodsResponseDto?> = arrayOfNulls(size)
            }
    }
}
