/*
 * Models the steps of code verification as a linked chain of states, where each state names the
 * state that follows it through nextInternal. Each subclass here except NotReceive returns a
 * NotReceive, and NotReceive returns an SmsWait that starts at the current time. setNext links two
 * states in both directions. Parceling writes a type tag and the subtype's fields, then the
 * previousState chain recursively. The companion CREATOR reads the tag back, rebuilds the matching
 * subtype and restores previousState.
 */
package com.vk.auth.verification.base.states

import android.os.Parcel
import android.os.Parcelable
import superapp.readBooleanCompat
import java.util.concurrent.TimeUnit

abstract class CodeState : BaseCodeState() {

    /**
     * Set by setNext or restored from a parcel; writeToParcel saves this backward link only.
     */
    var previousState: CodeState? = null
    /**
     * Assigned only by setNext and never parceled, so a restored state has nextState null.
     */
    var nextState: CodeState? = null

    abstract fun nextInternal(): CodeState

    /**
     * After a.setNext(b), a.nextState is b and b.previousState is a; earlier links on either side
     * are overwritten, not cleared.
     */
    fun setNext(nextCodeState: CodeState) {
        nextCodeState.previousState = this
        this.nextState = nextCodeState
    }

    class PushWait : WithTime {

        override val digitsCount: Int

        /**
         * Passes a zero timeout, so PushWait(t, 4) has timeoutMillis 0 and digitsCount 4.
         */
        constructor(startTimeMillis: Long, digitsCount: Int) : this(startTimeMillis, 0, digitsCount)

        constructor(startTimeMillis: Long, timeoutMillis: Long, digitsCount: Int)
                : super(startTimeMillis, timeoutMillis) {
            this.digitsCount = digitsCount
        }

        override fun nextInternal(): CodeState {
            return NotReceive(0)
        }
    }

    /**
     * SmsWait(t) gets timeoutMillis 60000 and digitsCount 6 from the defaults.
     */
    class SmsWait(
        startTimeMillis: Long,
        timeoutMillis: Long = DEFAULT_TIMEOUT_MS,
        override val digitsCount: Int = 6
    ) : WithTime(startTimeMillis, timeoutMillis) {

        override fun nextInternal(): CodeState {
            // Uses the default delay, so the following SmsWait will have a 60000 ms timeout.
            return NotReceive()
        }
    }

    class NotReceive : CodeState {

        val delayMillis: Long

        constructor() : this(DEFAULT_TIMEOUT_MS)

        constructor(delayMillis: Long) {
            this.delayMillis = delayMillis
        }

        /**
         * NotReceive(0) therefore yields an SmsWait with timeoutMillis 0 and the default six
         * digits.
         */
        override fun nextInternal(): CodeState {
            return SmsWait(System.currentTimeMillis(), delayMillis)
        }
    }

    class VoiceCallWait : WithTime {

        override fun nextInternal(): CodeState {
            return NotReceive(0)
        }

        protected constructor() : super(0, 0)

        constructor(startTimeMillis: Long, timeoutMillis: Long) : super(startTimeMillis, timeoutMillis)
    }

    /**
     * Open so that CallResetWithPhoneWait can extend it; digitsCount is final, so the subclass
     * passes its value up instead of overriding it.
     */
    open class CallResetWait(
        startTimeMillis: Long,
        timeoutMillis: Long,
        final override val digitsCount: Int
    ) : WithTime(startTimeMillis, timeoutMillis) {

        override fun nextInternal(): CodeState {
            return NotReceive()
        }
    }

    class CallResetWithPhoneWait(
        val phoneNumber: String,
        startTimeMillis: Long,
        timeoutMillis: Long,
        digitsCount: Int,
    ) : CallResetWait(startTimeMillis, timeoutMillis, digitsCount) {

        override fun nextInternal(): CodeState {
            return NotReceive()
        }
    }

    class Passkey(val passkeyEnabled: Boolean) : CodeState() {

        override fun nextInternal(): CodeState {
            return NotReceive(0)
        }
    }

    class AppWait(
        startTimeMillis: Long,
        override val digitsCount: Int
    ) : WithTime(startTimeMillis, 0) {

        override fun nextInternal(): CodeState {
            return NotReceive(0)
        }
    }

    /**
     * Takes its construction time as its start and a 60000 ms timeout; writeToParcel has no tag
     * for it.
     */
    class CheckAccess : WithTime(System.currentTimeMillis(), DEFAULT_TIMEOUT_MS) {

        override fun nextInternal(): CodeState {
            return NotReceive(0)
        }
    }

    /**
     * emailAddress may be null; it is written and read as a nullable string, so null survives
     * parceling.
     */
    class EmailWait(
        val emailAddress: String? = "",
        startTimeMillis: Long = System.currentTimeMillis(),
        timeoutMillis: Long = DEFAULT_TIMEOUT_MS,
        override val digitsCount: Int = 6
    ) : WithTime(startTimeMillis, timeoutMillis) {

        override fun nextInternal(): CodeState {
            return NotReceive(0)
        }
    }

    /**
     * Start time and timeout, both in milliseconds, are fixed at construction.
     */
    abstract class WithTime(
        val startTimeMillis: Long,
        val timeoutMillis: Long
    ) : CodeState()

    /**
     * Writes an int tag, then the subtype's fields, then previousState; createFromParcel must read
     * them in this same order. CallResetWithPhoneWait is matched before CallResetWait because it
     * is a subclass, and would otherwise get tag 4 and lose its phone number.
     */
    final override fun writeToParcel(parcel: Parcel, flags: Int) {
        when (this) {
            is AppWait -> {
                // No timeout is written, because AppWait always has timeoutMillis 0.
                parcel.writeInt(0)
                parcel.writeLong(startTimeMillis)
                parcel.writeInt(digitsCount)
            }
            is SmsWait -> {
                parcel.writeInt(1)
                parcel.writeLong(startTimeMillis)
                parcel.writeLong(timeoutMillis)
                parcel.writeInt(digitsCount)
            }
            is PushWait -> {
                parcel.writeInt(7)
                parcel.writeLong(startTimeMillis)
                parcel.writeLong(timeoutMillis)
                parcel.writeInt(digitsCount)
            }
            is NotReceive -> {
                parcel.writeInt(2)
                parcel.writeLong(delayMillis)
            }
            is VoiceCallWait -> {
                parcel.writeInt(3)
                parcel.writeLong(startTimeMillis)
                parcel.writeLong(timeoutMillis)
            }
            is CallResetWithPhoneWait -> {
                parcel.writeInt(6)
                parcel.writeLong(startTimeMillis)
                parcel.writeLong(timeoutMillis)
                parcel.writeInt(digitsCount)
                parcel.writeString(phoneNumber)
            }
            is CallResetWait -> {
                parcel.writeInt(4)
                parcel.writeLong(startTimeMillis)
                parcel.writeLong(timeoutMillis)
                parcel.writeInt(digitsCount)
            }
            is EmailWait -> {
                parcel.writeInt(5)
                parcel.writeLong(startTimeMillis)
                parcel.writeLong(timeoutMillis)
                parcel.writeInt(digitsCount)
                parcel.writeString(emailAddress)
            }
            is Passkey -> {
                parcel.writeInt(8)
                // Stored as one byte, 1 for true and 0 for false, and read back with
                // readBooleanCompat.
                parcel.writeByte(if (passkeyEnabled) 1.toByte() else 0.toByte())
            }
            // Other states are not written at all
            else -> return
        }
        /**
         * Recurses through the backward chain, so each earlier state adds its own tag and fields
         * to the parcel.
         */
        parcel.writeParcelable(previousState, flags)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<CodeState> {

            override fun createFromParcel(parcel: Parcel): CodeState? {
                // An unknown tag yields null and also skips the previousState read, because apply
                // runs only on a non-null result.
                return when (parcel.readInt()) {
                    0 -> AppWait(parcel.readLong(), parcel.readInt())
                    1 -> SmsWait(parcel.readLong(), parcel.readLong(), parcel.readInt())
                    2 -> NotReceive(parcel.readLong())
                    3 -> VoiceCallWait(parcel.readLong(), parcel.readLong())
                    6 -> {
                        val startTimeMillis = parcel.readLong()
                        val timeoutMillis = parcel.readLong()
                        val digitsCount = parcel.readInt()
                        // A null string becomes empty, because phoneNumber is non-null.
                        val phoneNumber = parcel.readString() ?: ""
                        CallResetWithPhoneWait(phoneNumber, startTimeMillis, timeoutMillis, digitsCount)
                    }
                    4 -> CallResetWait(parcel.readLong(), parcel.readLong(), parcel.readInt())
                    5 -> {
                        val startTimeMillis = parcel.readLong()
                        val timeoutMillis = parcel.readLong()
                        val digitsCount = parcel.readInt()
                        val emailAddress = parcel.readString()
                        EmailWait(emailAddress, startTimeMillis, timeoutMillis, digitsCount)
                    }
                    7 -> PushWait(parcel.readLong(), parcel.readLong(), parcel.readInt())
                    8 -> Passkey(parcel.readBooleanCompat())
                    else -> null
                }?.apply {
                    // Rebuilds the backward chain from the nested state written last; nextState
                    // links are not restored.
                    previousState = parcel.readParcelable(CodeState::class.java.classLoader)
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<CodeState>(size)
        }

        @JvmField
        val DEFAULT_TIMEOUT_MS: Long = TimeUnit.MINUTES.toMillis(1)
    }
}
