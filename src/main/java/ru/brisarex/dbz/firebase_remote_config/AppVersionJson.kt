/*
 * Gson target for the remote app-version JSON. Gson fills the two strings from the min_version and
 * current_version keys, and the private setters leave it as the only writer. Equality, hash and
 * text form are written by hand over both fields.
 */
package ru.brisarex.dbz.firebase_remote_config

import com.google.gson.annotations.SerializedName

class AppVersionJson {

    @SerializedName("min_version")
    lateinit var minVersion: String
        private set

    @SerializedName("current_version")
    lateinit var currentVersion: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppVersionJson) return false

        if (minVersion != other.minVersion) return false
        if (currentVersion != other.currentVersion) return false

        return true
    }

    /**
     * Computes 31 * hash(minVersion) + hash(currentVersion), from the same two fields that equals
     * compares.
     */
    override fun hashCode(): Int {
        var result = minVersion.hashCode()
        result = 31 * result + currentVersion.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppVersionJson(minVersion=$minVersion, currentVersion=$currentVersion)"
    }
}
