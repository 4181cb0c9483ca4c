package com.vk.superapp.api.states

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.dto.auth.VkCheckSilentTokenStep

/**
 * Everything an auth request is built from: the request params in complete, the credentials
 * typed by the user, and the steps already passed (sent back so the server skips them).
 */
class VkAuthState private constructor(
    val complete: MutableMap<String, String>,
    val authCredentials: VkAuthCredentials?,
    steps: List<VkCheckSilentTokenStep>
) : Parcelable {

    private val passedSteps = ArrayList(steps)

    val steps: List<VkCheckSilentTokenStep>
        get() = passedSteps

    /**
     * Set by whoever starts the flow, to tie funnel events to this attempt.
     */
    var authId: String? = null

    /**
     * Records a passed step once; repeats are ignored.
     */
    fun addStep(step: VkCheckSilentTokenStep) {
        if (step !in passedSteps) passedSteps.add(step)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VkAuthState) return false
        return complete == other.complete && authCredentials == other.authCredentials &&
            passedSteps == other.passedSteps && authId == other.authId
    }

    override fun hashCode(): Int {
        var result = complete.hashCode()
        result = 31 * result + (authCredentials?.hashCode() ?: 0)
        result = 31 * result + passedSteps.hashCode()
        result = 31 * result + (authId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "VkAuthState(params=${complete.keys}, steps=$passedSteps, authId=$authId)"

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(complete.size)
        complete.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }
        dest.writeParcelable(authCredentials, 0)
        dest.writeInt(passedSteps.size)
        passedSteps.forEach { dest.writeInt(it.ordinal) }
        dest.writeString(authId)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<VkAuthState> = object : Parcelable.Creator<VkAuthState> {
            override fun createFromParcel(source: Parcel): VkAuthState {
                val params = LinkedHashMap<String, String>()
                repeat(source.readInt()) {
                    params[source.readString().orEmpty()] = source.readString().orEmpty()
                }
                @Suppress("DEPRECATION")
                val credentials = source.readParcelable<VkAuthCredentials>(VkAuthCredentials::class.java.classLoader)
                val steps = List(source.readInt()) { VkCheckSilentTokenStep.values()[source.readInt()] }
                return VkAuthState(params, credentials, steps).apply { authId = source.readString() }
            }

            override fun newArray(size: Int): Array<VkAuthState?> = arrayOfNulls(size)
        }

        /**
         * No params and no credentials; the caller's other inputs (a silent token) carry the auth.
         */
        @JvmStatic
        fun empty(): VkAuthState = VkAuthState(LinkedHashMap(), null, emptyList())

        /**
         * Resumes auth after a validation: the new sid and hash, with the steps passed so far.
         */
        @JvmStatic
        fun from(sid: String, hash: String?, steps: List<VkCheckSilentTokenStep>): VkAuthState {
            val params = linkedMapOf("sid" to sid)
            if (hash != null) params["hash"] = hash
            return VkAuthState(params, null, steps)
        }

        /**
         * Auth with a sid the server gave after the login was confirmed, without a password.
         */
        @JvmStatic
        fun forDirectAuth(
            sid: String,
            login: String,
            isPasswordValidate: Boolean,
            isPasswordRequired: Boolean
        ): VkAuthState {
            val params = linkedMapOf(
                "sid" to sid,
                "username" to login,
                "password_validate" to flag(isPasswordValidate),
                "password_required" to flag(isPasswordRequired)
            )
            return VkAuthState(params, VkAuthCredentials(login, null), emptyList())
        }

        /**
         * Auth by login and password. Null or false extras are left out of the params.
         */
        @JvmStatic
        @JvmOverloads
        fun byUsernamePassword(
            username: String,
            password: String,
            sid: String? = null,
            saveCredentials: Boolean = false,
            passwordConfirmation: String? = null,
            voipIfPossible: Boolean = false
        ): VkAuthState {
            val params = linkedMapOf("username" to username, "password" to password)
            if (sid != null) params["sid"] = sid
            if (passwordConfirmation != null) params["password_confirmation"] = passwordConfirmation
            if (voipIfPossible) params["voip_if_possible"] = flag(true)
            val credentials = VkAuthCredentials(username, password.takeIf { saveCredentials })
            return VkAuthState(params, credentials, emptyList())
        }

        private fun flag(value: Boolean) = if (value) "1" else "0"
    }
}
