/*
 * Describes the next phone-validation step as a serializable hierarchy. It is built either from a
 * server check response or from a phone-validation-required exception. Both companion factories
 * switch on resendDelay and map each value to the same subclass, but they set hint and isSkippable
 * differently. Each subclass writes its own fields and then calls the base serializeTo, which
 * appends isSkippable. Each CREATOR reads the fields back in that exact order, ending with the
 * flag, so any added or reordered field must change both sides together.
 */
package com.vk.auth.validation

import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneCheckResponse
import com.vk.superapp.api.exceptions.AuthException

/**
 * isSkippable is the only state every variant shares, and it is always the last value in the
 * serialized record.
 */
internal abstract class VkValidatePhoneInfo(
    val isSkippable: Boolean
) : Serializer.StreamParcelableAdapter() {

    class Skip : VkValidatePhoneInfo(
        isSkippable = false
    ) {

        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<Skip> = object : Serializer.Creator<Skip>() {
                override fun createFromSerializer(s: Serializer): Skip {
                    // Skip is always constructed with isSkippable false, so the stored flag is
                    // read only to advance the stream and is then dropped.
                    s.readBoolean()
                    return Skip()
                }

                override fun newArray(size: Int): Array<Skip?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Step that carries a session id but no phone mask.
     */
    class PhoneRequired(
        val sid: String,
        isSkippable: Boolean
    ) : VkValidatePhoneInfo(
        isSkippable = isSkippable
    ) {
        override fun serializeTo(s: Serializer) {
            s.writeString(sid)
            super.serializeTo(s)
        }

        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<PhoneRequired> =
                object : Serializer.Creator<PhoneRequired>() {
                    override fun createFromSerializer(s: Serializer): PhoneRequired {
                        // Arguments are read in write order, sid first and then the trailing flag;
                        // a null string in the stream makes the !! throw NullPointerException.
                        return PhoneRequired(s.readString()!!, s.readBoolean())
                    }

                    override fun newArray(size: Int): Array<PhoneRequired?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * The only variant with a hint; hint is nullable and is written even when it is null.
     */
    class ConfirmPhone(
        val skipBehaviour: VkAuthPhone.SkipBehaviour,
        val phoneMask: String,
        val sid: String,
        val hint: String?,
        isSkippable: Boolean
    ) : VkValidatePhoneInfo(
        isSkippable = isSkippable
    ) {
        override fun serializeTo(s: Serializer) {
            s.writeString(phoneMask)
            s.writeString(sid)
            // Stored by enum name, so renaming a SkipBehaviour constant breaks reading older data,
            // because valueOf throws IllegalArgumentException for an unknown name.
            s.writeString(skipBehaviour.name)
            s.writeString(hint)
            super.serializeTo(s)
        }

        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<ConfirmPhone> =
                object : Serializer.Creator<ConfirmPhone>() {
                    // The named arguments run in source order: phoneMask, sid, skipBehaviour,
                    // hint, then the flag, which matches serializeTo exactly.
                    override fun createFromSerializer(s: Serializer): ConfirmPhone {
                        return ConfirmPhone(
                            phoneMask = s.readString()!!,
                            sid = s.readString()!!,
                            skipBehaviour = VkAuthPhone.SkipBehaviour.valueOf(s.readString()!!),
                            hint = s.readString(),
                            isSkippable = s.readBoolean()
                        )
                    }

                    override fun newArray(size: Int): Array<ConfirmPhone?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Step with both a phone mask and a session id; it is the only variant that fromCheckResponse
     * marks skippable.
     */
    class Instant(
        val phoneMask: String,
        val sid: String,
        isSkippable: Boolean
    ) : VkValidatePhoneInfo(
        isSkippable = isSkippable
    ) {
        override fun serializeTo(s: Serializer) {
            s.writeString(phoneMask)
            s.writeString(sid)
            super.serializeTo(s)
        }

        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<Instant> =
                object : Serializer.Creator<Instant>() {
                    override fun createFromSerializer(s: Serializer): Instant {
                        // phoneMask is taken first so that the reads follow the write order of
                        // mask, sid, flag.
                        val phoneMask = s.readString()!!
                        return Instant(
                            phoneMask = phoneMask,
                            sid = s.readString()!!,
                            isSkippable = s.readBoolean()
                        )
                    }

                    override fun newArray(size: Int): Array<Instant?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Singleton fallback for resendDelay values that no branch maps; deserializing always returns
     * this same instance.
     */
    object Unknown : VkValidatePhoneInfo(
        isSkippable = false
    ) {
        @JvmField
        val CREATOR: Serializer.Creator<Unknown> =
            object : Serializer.Creator<Unknown>() {
                override fun createFromSerializer(s: Serializer): Unknown {
                    // Consumes the flag written by the base serializeTo and discards it.
                    s.readBoolean()
                    return Unknown
                }

                override fun newArray(size: Int): Array<Unknown?> {
                    return arrayOfNulls(size)
                }
            }
    }

    companion object {
        // Skip behaviours are picked by their declaration order.
        fun fromCheckResponse(response: VkAuthValidatePhoneCheckResponse): VkValidatePhoneInfo {
            val phone = response.phone
            val sid = response.sid
            // For example, resendDelay 3 yields ConfirmPhone with the third declared
            // SkipBehaviour, a null hint and isSkippable false, while resendDelay 7 falls through
            // to Unknown.
            return when (response.resendDelay) {
                // Indexes 0, 1 and 2 require SkipBehaviour to declare at least three constants;
                // otherwise values() indexing throws ArrayIndexOutOfBoundsException.
                2 -> {
                    VkValidatePhoneInfo.ConfirmPhone(
                        skipBehaviour = VkAuthPhone.SkipBehaviour.values()[0],
                        phoneMask = phone,
                        sid = sid,
                        hint = null,
                        isSkippable = false
                    )
                }
                3 -> {
                    VkValidatePhoneInfo.ConfirmPhone(
                        skipBehaviour = VkAuthPhone.SkipBehaviour.values()[2],
                        phoneMask = phone,
                        sid = sid,
                        hint = null,
                        isSkippable = false
                    )
                }
                // Code 5 takes index 1 and code 3 takes index 2, so the codes do not follow index
                // order.
                5 -> {
                    VkValidatePhoneInfo.ConfirmPhone(
                        skipBehaviour = VkAuthPhone.SkipBehaviour.values()[1],
                        phoneMask = phone,
                        sid = sid,
                        hint = null,
                        isSkippable = false
                    )
                }
                0 -> {
                    VkValidatePhoneInfo.PhoneRequired(
                        sid = sid,
                        isSkippable = false
                    )
                }
                // Instant is skippable even from a check response, unlike every other branch in
                // this factory.
                1 -> {
                    VkValidatePhoneInfo.Instant(
                        phoneMask = phone,
                        sid = sid,
                        isSkippable = true
                    )
                }
                4 -> {
                    VkValidatePhoneInfo.Skip()
                }
                else -> {
                    VkValidatePhoneInfo.Unknown
                }
            }
        }

        /**
         * Maps codes exactly as fromCheckResponse does, but every ConfirmPhone, PhoneRequired and
         * Instant it builds is skippable, and each ConfirmPhone carries validationHash as its
         * hint.
         */
        fun fromAuthException(e: AuthException.PhoneValidationRequiredException): VkValidatePhoneInfo {
            // A null phone or sid becomes an empty string so that it fits the non-null constructor
            // parameters; serialized data then holds empty strings, not nulls.
            val phone = e.phone.orEmpty()
            val sid = e.sid.orEmpty()
            val validationHash = e.validationHash
            // For example, resendDelay 2 with a null phone gives ConfirmPhone with the first
            // SkipBehaviour, an empty phoneMask, validationHash as hint and isSkippable true.
            return when (e.resendDelay) {
                2 -> {
                    VkValidatePhoneInfo.ConfirmPhone(
                        skipBehaviour = VkAuthPhone.SkipBehaviour.values()[0],
                        phoneMask = phone,
                        sid = sid,
                        hint = validationHash,
                        isSkippable = true
                    )
                }
                3 -> {
                    VkValidatePhoneInfo.ConfirmPhone(
                        skipBehaviour = VkAuthPhone.SkipBehaviour.values()[2],
                        phoneMask = phone,
                        sid = sid,
                        hint = validationHash,
                        isSkippable = true
                    )
                }
                5 -> {
                    VkValidatePhoneInfo.ConfirmPhone(
                        skipBehaviour = VkAuthPhone.SkipBehaviour.values()[1],
                        phoneMask = phone,
                        sid = sid,
                        hint = validationHash,
                        isSkippable = true
                    )
                }
                // PhoneRequired ignores phone, so a missing phone has no effect on this branch.
                0 -> {
                    VkValidatePhoneInfo.PhoneRequired(
                        sid = sid,
                        isSkippable = true
                    )
                }
                1 -> {
                    VkValidatePhoneInfo.Instant(
                        phoneMask = phone,
                        sid = sid,
                        isSkippable = true
                    )
                }
                4 -> {
                    VkValidatePhoneInfo.Skip()
                }
                else -> {
                    VkValidatePhoneInfo.Unknown
                }
            }
        }
    }

    /**
     * Subclasses call this after writing their own fields, so the flag always ends the record;
     * Skip and Unknown write nothing else.
     */
    override fun serializeTo(s: Serializer) {
        // Written as a single byte, 1 for true and 0 for false, which the creators read back with
        // readBoolean.
        s.writeByte(if (isSkippable) 1 else 0)
    }
}
