package com.vk.api.generated.actionLinks.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto

public data class ActionLinksActionSnippetDto(
    @SerializedName("description")
    private val description: String,
    @SerializedName("open_title")
    private val openTitle: String,
    @SerializedName("title")
    private val title: String,
    @SerializedName("type_name")
    private val typeName: String,
    @SerializedName("date")
    private val date: Int? = null,
    @SerializedName("image")
    private val image: List<BaseImageDto>? = null,
    @SerializedName("show_ts")
    private val showTs: Int? = null,
    @SerializedName("hide_ts")
    private val hideTs: Int? = null,
    @SerializedName("style")
    private val style: ActionLinksActionSnippetStyleDto? = null,
    @SerializedName("target")
    private val target: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(description)
        writeString(openTitle)
        writeString(title)
        writeString(typeName)
        if (date == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(date)
        }
        // The list layout is marker, size, then each element in order, so two images write 1, 2,
        // image, image, while an empty list writes 1, 0.
        if (image == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(image.size)
            image.forEach {
                it.writeToParcel(this, flags)
            }
        }
        if (showTs == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(showTs)
        }
        if (hideTs == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(hideTs)
        }
        if (style == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The style is written inline, so anything written after it depends on its CREATOR
            // consuming exactly what its writeToParcel produced.
            style.writeToParcel(this, flags)
        }
        // The target has no marker because writeString records null itself and readString returns
        // it as null.
        writeString(target)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ActionLinksActionSnippetDto> = object :
                Parcelable.Creator<ActionLinksActionSnippetDto> {
            override fun createFromParcel(parcel: Parcel): ActionLinksActionSnippetDto =
                    with(parcel) {
                        val result = ActionLinksActionSnippetDto(
                            description = readString()!!,
                            openTitle = readString()!!,
                            title = readString()!!,
                            typeName = readString()!!,
                            date = if (readInt() == 0) null else readInt(),
                            image = if (readInt() == 0) null else mutableListOf<BaseImageDto>().apply {
                                // The count is read once and then that many images are read. A
                                // null result from createFromParcel is skipped by ?.let, which
                                // would leave the list shorter than the count.
                                repeat(readInt()) {
                                    BaseImageDto.CREATOR.createFromParcel(parcel)?.let(::add)
                                }
                            },
                            showTs = if (readInt() == 0) null else readInt(),
                            hideTs = if (readInt() == 0) null else readInt(),
                            style = if (readInt() == 0) null else ActionLinksActionSnippetStyleDto.CREATOR.createFromParcel(parcel),
                            target = readString(),
                        )
                        result
                    }

            override fun newArray(size: Int): Array<ActionLinksActionSnippetDto?> = arrayOfNulls(size)
        }
    }
}
