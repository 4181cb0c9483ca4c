/*
 * Carries one notification's fields, builds them from a string map or an Intent, and passes them
 * between components as a Parcelable. The Intent path first parses JSON from one extra and falls
 * back to separate extras only when that yields null. Writing to and reading from a Parcel must
 * keep the same field order.
 */
package ru.brisarex.dbz.data.models.notifications

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

data class NotificationInfo(
    val orderId: String?,
    val msgcnt: Int,
    val sender: String,
    val responseId: String?,
    val type: String,
    val sound: String,
    val title: String,
    val message: String
) : Parcelable {

    companion object {
        /**
         * A missing msgcnt becomes -1, and a non-numeric one throws NumberFormatException. Missing
         * non-null strings become the text "null" through toString instead of failing.
         */
        fun fromData(data: Map<String, String>) = NotificationInfo(
            data["orderId"],
            data["msgcnt"]?.toInt() ?: -1,
            data["sender"].toString(),
            data["responseId"],
            data["type"].toString(),
            data["sound"].toString(),
            data["title"].toString(),
            data["message"].toString()
        )

        fun fromData(intent: Intent): NotificationInfo {
            val data = intent.getStringExtra("notificationData")
            // Gson returns null when the extra is absent, which sends control to the per-extra
            // fallback below.
            val notificationInfo = Gson().fromJson(data, NotificationInfo::class.java)
            return notificationInfo ?:
                    NotificationInfo(
                        intent.getStringExtra("orderId"),
                        intent.getStringExtra("msgcnt")?.toInt() ?: -1,
                        intent.getStringExtra("sender").toString(),
                        intent.getStringExtra("responseId"),
                        intent.getStringExtra("type").toString(),
                        intent.getStringExtra("sound").toString(),
                        intent.getStringExtra("title").toString(),
                        intent.getStringExtra("message").toString()
                    )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<NotificationInfo> {
            // Reads fields in the order writeToParcel writes them. The !! reads throw if a
            // non-null field arrives as null.
            override fun createFromParcel(parcel: Parcel) = NotificationInfo(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<NotificationInfo>(size)
        }
    }


    override fun describeContents() = 0

    /**
     * This field order is what createFromParcel depends on.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(orderId)
        writeInt(msgcnt)
        writeString(sender)
        writeString(responseId)
        writeString(type)
        writeString(sound)
        writeString(title)
        writeString(message)
    }
}
