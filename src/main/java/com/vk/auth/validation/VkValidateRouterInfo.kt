/*
 * Serializable state holding a session id, two flags and an optional validation result;
 * EnterSmsCode also adds a phone mask. The base serializeTo writes the shared fields in a fixed
 * order, and each CREATOR reads them back in that same order. EnterSmsCode appends its mask after
 * the shared fields. Any change to a field must keep writes and reads aligned in both places.
 */
package com.vk.auth.validation

import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult

/**
 * flagOne and flagTwo are only stored and serialized here; nothing in this class reads them.
 */
internal abstract class VkValidateRouterInfo(
    val sid: String,
    val flagOne: Boolean,
    val flagTwo: Boolean,
    val result: VkAuthValidatePhoneResult?
) : Serializer.StreamParcelableAdapter() {

    /**
     * Adds no fields and uses the base serializeTo, so its record is exactly sid, two flag bytes,
     * then result.
     */
    class EnterPhone(
        sid: String,
        flagOne: Boolean,
        flagTwo: Boolean,
        result: VkAuthValidatePhoneResult?
    ) : VkValidateRouterInfo(
        sid = sid,
        flagOne = flagOne,
        flagTwo = flagTwo,
        result = result
    ) {

        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<EnterPhone> =
                object : Serializer.Creator<EnterPhone>() {
                    // result may be null; it is read with VkAuthValidatePhoneResult's class loader
                    // so that the parcelable class can be resolved.
                    override fun createFromSerializer(s: Serializer): EnterPhone {
                        return EnterPhone(
                            sid = s.readString()!!,
                            flagOne = s.readBoolean(),
                            flagTwo = s.readBoolean(),
                            result = s.readParcelable(
                                VkAuthValidatePhoneResult::class.java.classLoader
                            )
                        )
                    }

                    override fun newArray(size: Int): Array<EnterPhone?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    class EnterSmsCode(
        sid: String,
        flagOne: Boolean,
        flagTwo: Boolean,
        result: VkAuthValidatePhoneResult?,
        val phoneMask: String
    ) : VkValidateRouterInfo(
        sid = sid,
        flagOne = flagOne,
        flagTwo = flagTwo,
        result = result
    ) {

        /**
         * Shortcut for callers with no validation result; it passes null as result.
         */
        constructor(
            sid: String,
            flagOne: Boolean,
            flagTwo: Boolean,
            phoneMask: String
        ) : this(sid, flagOne, flagTwo, null, phoneMask)

        /**
         * Base fields go first and the mask last, and the CREATOR reads phoneMask after result to
         * match.
         */
        override fun serializeTo(s: Serializer) {
            super.serializeTo(s)
            s.writeString(phoneMask)
        }

        companion object {
            @JvmField
            val CREATOR: Serializer.Creator<EnterSmsCode> =
                object : Serializer.Creator<EnterSmsCode>() {
                    // A null sid or phoneMask in the stream makes the !! throw
                    // NullPointerException.
                    override fun createFromSerializer(s: Serializer): EnterSmsCode {
                        return EnterSmsCode(
                            sid = s.readString()!!,
                            flagOne = s.readBoolean(),
                            flagTwo = s.readBoolean(),
                            result = s.readParcelable(
                                VkAuthValidatePhoneResult::class.java.classLoader
                            ),
                            phoneMask = s.readString()!!
                        )
                    }

                    override fun newArray(size: Int): Array<EnterSmsCode?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * The order is sid, flagOne, flagTwo, result, and both creators depend on it.
     */
    override fun serializeTo(s: Serializer) {
        s.writeString(sid)
        // Each flag is written as one byte, 1 or 0, and read back through readBoolean.
        s.writeByte(if (flagOne) 1 else 0)
        s.writeByte(if (flagTwo) 1 else 0)
        s.writeParcelable(result)
    }
}
