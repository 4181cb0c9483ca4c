/*
 * Carries a secret with its timestamp and an optional hash and salt, built from JSON by parse or
 * rebuilt from a Parcel by the CREATOR companion. In parse, optString yields an empty string for a
 * missing key and ifEmpty turns that into null, so a missing or empty hash or salt both become
 * null.
 */
package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

class AppsSecretHash(
    val secret: String,
    val timestamp: Long,
    val hash: String?,
    val salt: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match createFromParcel; writeString accepts the null hash and
     * salt, and readString returns them as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(secret)
        dest.writeLong(timestamp)
        dest.writeString(hash)
        dest.writeString(salt)
    }

    companion object CREATOR : Parcelable.Creator<AppsSecretHash> {
            override fun createFromParcel(source: Parcel): AppsSecretHash {
                // The !! throws if the parcel held a null secret.
                return AppsSecretHash(
                    source.readString()!!,
                    source.readLong(),
                    source.readString(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<AppsSecretHash?> {
                return arrayOfNulls(size)
            }

            /** Reads the answer's secret, timestamp and (when present) hash and salt. */
            fun parse(json: JSONObject): AppsSecretHash = AppsSecretHash(
                json.getString("secret"),
                json.getLong("timestamp"),
                json.optString("hash").ifEmpty { null },
                json.optString("salt").ifEmpty { null }
            )
    }
}
