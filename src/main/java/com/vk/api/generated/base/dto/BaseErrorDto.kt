/*
 * Holds an API error, with a code, an optional subcode, a message, a text and the request
 * parameters, mapped from JSON keys by Gson and carried across Android Parcels. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order: code, subcode, message, text,
 * then the parameter list. A nullable non-string field is framed by an int where 0 means null, and
 * reading any field out of order shifts every later read.
 */
package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.util.ParcelIntegerWriter
import app.util.ParcelListWriter
import app.util.ParcelListReader

data class BaseErrorDto(
    @SerializedName("error_code")
    private val errorCode: Int,
    @SerializedName("error_subcode")
    private val errorSubcode: Int? = null,
    @SerializedName("error_msg")
    private val errorMsg: String? = null,
    @SerializedName("error_text")
    private val errorText: String? = null,
    @SerializedName("request_params")
    private val requestParams: List<BaseRequestParamDto>? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(errorCode)
        // The reader takes a nonzero int as "subcode present" and then reads the value, so a null
        // subcode is a lone 0.
        if (errorSubcode != null) {
            ParcelIntegerWriter.writeNullableInt(dest, errorSubcode)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(errorMsg)
        dest.writeString(errorText)
        // A null list is a lone 0. Otherwise the reader expects a nonzero marker, then the size,
        // then that many items.
        if (requestParams != null) {
            for (item in ParcelListWriter.writeList(dest, requestParams)) {
                item.writeToParcel(dest, flags)
            }
        } else {
            dest.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BaseErrorDto> {
            override fun createFromParcel(source: Parcel): BaseErrorDto {
                return BaseErrorDto(
                    source.readInt(),
                    if (source.readInt() != 0) source.readInt() else null,
                    source.readString(),
                    source.readString(),
                    if (source.readInt() != 0) {
                        val size = source.readInt()
                        val list = ArrayList<BaseRequestParamDto>(size)
                        var index = 0
                        // The loop stops only when the index returned by readItem equals size, so
                        // size 3 reads indices 0, 1 and 2.
                        while (index != size) {
                            // reads one element into the list and returns the next index
                            index = ParcelListReader.readItem(BaseRequestParamDto.CREATOR, source, list, index)
                        }
                        list
                    } else null
                )
            }

            override fun newArray(size: Int): Array<BaseErrorDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
