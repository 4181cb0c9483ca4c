/*
 * Parcelable value for a terms link that carries two case forms of its name plus a URL, and can
 * only be built from a Parcel. writeToParcel and the constructor use the same three-string order,
 * and equals and hashCode compare all three strings.
 */
package com.vk.auth.main

import android.os.Parcel
import android.os.Parcelable

class TermsLink(parcel: Parcel) : Parcelable {
    /**
     * The !! makes a null string in the parcel throw NullPointerException, so all three values
     * must be non-null when written.
     */
    val nominativeCaseName: String = parcel.readString()!!
    val accusativeCaseName: String = parcel.readString()!!
    val url: String = parcel.readString()!!

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TermsLink) return false

        if (nominativeCaseName != other.nominativeCaseName) return false
        if (accusativeCaseName != other.accusativeCaseName) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = nominativeCaseName.hashCode()
        result = 31 * result + accusativeCaseName.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "TermsLink(nominativeCaseName=$nominativeCaseName, accusativeCaseName=$accusativeCaseName, url=$url)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(nominativeCaseName)
        dest.writeString(accusativeCaseName)
        dest.writeString(url)
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android's
     * Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<TermsLink> {
        override fun createFromParcel(parcel: Parcel): TermsLink {
            return TermsLink(parcel)
        }

        override fun newArray(size: Int): Array<TermsLink?> {
            return arrayOfNulls(size)
        }
    }
}
