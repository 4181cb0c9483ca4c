/*
 * Describes a note, with its counters, owner, title, link, text and privacy lists, filled from
 * JSON by Gson and passed between Android components as a Parcelable. The required fields (counts,
 * date, id, owner, title and view link) go into the parcel first, then the optional ones.
 * Creator.createFromParcel reads them in the same positional order. Nested parcelables are
 * resolved with NotesNoteDto's class loader.
 */
package com.vk.api.generated.notes.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.dto.common.id.UserId

public data class NotesNoteDto(
    @SerializedName("comments")
    private val comments: Int,
    @SerializedName("date")
    private val date: Int,
    @SerializedName("id")
    private val id: Int,
    @SerializedName("owner_id")
    private val ownerId: UserId,
    @SerializedName("title")
    private val title: String,
    @SerializedName("view_url")
    private val viewUrl: String,
    @SerializedName("read_comments")
    private val readComments: Int? = null,
    @SerializedName("can_comment")
    private val canComment: BaseBoolIntDto? = null,
    @SerializedName("text")
    private val text: String? = null,
    @SerializedName("text_wiki")
    private val textWiki: String? = null,
    @SerializedName("privacy_view")
    private val privacyView: List<String>? = null,
    @SerializedName("privacy_comment")
    private val privacyComment: List<String>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dst: Parcel, flags: Int) = with(dst) {
        // The three required Ints are written bare with no presence flag, since they can never be
        // null.
        writeInt(comments)
        writeInt(date)
        writeInt(id)
        // writeParcelable records the object's class before its content, so the reader can rebuild
        // it with the matching class loader.
        writeParcelable(ownerId, flags)
        writeString(title)
        writeString(viewUrl)
        // Nullable value is written as a presence flag (0 = null) followed by the value
        if (readComments == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(readComments)
        }
        // canComment may be null, and writeParcelable writes a null marker that readParcelable
        // turns back into null.
        writeParcelable(canComment, flags)
        writeString(text)
        writeString(textWiki)
        // A null list is written as length -1, and createStringArrayList returns null for it, so
        // null stays distinct from an empty list.
        writeStringList(privacyView)
        writeStringList(privacyComment)
    }

    public class Creator : Parcelable.Creator<NotesNoteDto> {
        /**
         * The !! on owner, title and viewUrl throws NullPointerException if the parcel holds null
         * for a required field. A readComments of 5 arrives as 1 then 5, and a missing one as a
         * lone 0.
         */
        override fun createFromParcel(parcel: Parcel) = NotesNoteDto(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readParcelable<UserId>(NotesNoteDto::class.java.classLoader)!!,
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readParcelable<BaseBoolIntDto>(NotesNoteDto::class.java.classLoader),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList()
        )

        /**
         * Array slots start as null, and the framework fills them.
         */
        override fun newArray(size: Int): Array<NotesNoteDto?> = kotlin.arrayOfNulls(size)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<NotesNoteDto> = Creator()
    }
}
