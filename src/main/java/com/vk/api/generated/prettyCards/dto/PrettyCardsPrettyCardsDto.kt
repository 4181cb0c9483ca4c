/*
 * Wraps the list of pretty cards found under the cards key and parcels it as a size followed by
 * each card written inline, with no per-card null flag. Creator reads the same layout back and
 * rebuilds each card through PrettyCardsPrettyCardDto.CREATOR.
 */
package com.vk.api.generated.prettyCards.dto

import android.os.Parcel
import android.os.Parcelable
import app.util.ParcelListWriter
import app.util.ParcelListReader
import com.google.gson.annotations.SerializedName

data class PrettyCardsPrettyCardsDto(
    @SerializedName("cards")
    val cards: List<PrettyCardsPrettyCardDto>
) : Parcelable {
    class Creator : Parcelable.Creator<PrettyCardsPrettyCardsDto> {
        override fun createFromParcel(parcel: Parcel): PrettyCardsPrettyCardsDto {
            // The size is the first int in the parcel. A size of 0 skips the loop and yields an
            // empty list, and a negative size makes the ArrayList constructor throw.
            val size = parcel.readInt()
            val list = ArrayList<PrettyCardsPrettyCardDto>(size)
            var i = 0
            // each call reads one item, adds it to the list and returns the next index
            while (i != size) {
                i = ParcelListReader.readItem(PrettyCardsPrettyCardDto.CREATOR, parcel, list, i)
            }
            return PrettyCardsPrettyCardsDto(list)
        }

        override fun newArray(size: Int): Array<PrettyCardsPrettyCardsDto?> =
            arrayOfNulls<PrettyCardsPrettyCardsDto?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrettyCardsPrettyCardsDto> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The reader expects the first int to be the element count.
        val iterator = ParcelListWriter.writeSizeAndIterate(cards, out)
        while (iterator.hasNext()) {
            // Cards go through their own writeToParcel rather than writeParcelable, so no class
            // name precedes each card and the reader supplies the card CREATOR itself.
            val element = iterator.next() as PrettyCardsPrettyCardDto
            element.writeToParcel(out, flags)
        }
    }
}
