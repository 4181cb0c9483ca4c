/*
 * Models the multi-account switch of a login as None, Restore, Onboarding and the Add variants
 * that extend Onboarding, each its own Parcelable with a CREATOR. Every variant writes only ints,
 * and each Creator must read the same number of ints in the same order. isMultiAccount is false
 * only for None.
 */
package com.vk.superapp.api.dto.auth

import android.os.Parcel
import android.os.Parcelable

sealed interface AuthTargetMultiAccountSwitch : Parcelable {
    fun isMultiAccount(): Boolean
    object None : AuthTargetMultiAccountSwitch {
        class Creator() : Parcelable.Creator<None> {
            override fun createFromParcel(parcel: Parcel): None {
                // Consumes the marker int that writeToParcel wrote so the Parcel position stays
                // aligned; the value itself is ignored.
                parcel.readInt()
                return None
            }

            override fun newArray(size: Int): Array<None?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // A fixed placeholder, so None writes exactly one int, matching the single read in its
            // Creator.
            out.writeInt(1)
        }

        /**
         * Always false, since None is the only instance of this object.
         */
        override fun isMultiAccount(): Boolean = this !is None

        override fun describeContents(): Int = 0

        /**
         * Declared on the object itself, so its class gets the public static CREATOR field that
         * Parcelable requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<None> = Creator()
    }

    /**
     * Marker with no members, implemented by AddLk, AddMiniapp, AddProfileMenu, AddSettingsLogout
     * and Add.
     */
    sealed interface AuthTargetAdd

    /**
     * Base of the add variants; open so they can override withOnboarding while reusing
     * isMultiAccount and describeContents, which are final here.
     */
    open class Onboarding(
        open val withOnboarding: Boolean = false
    ) : AuthTargetMultiAccountSwitch, Parcelable {

        /**
         * True for this class and every subclass, since none of them can be None.
         */
        final override fun isMultiAccount(): Boolean = (this as Any) !is None

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The only state written; its Creator reads this one int back as a boolean, nonzero
            // meaning true.
            out.writeInt(if (withOnboarding) 1 else 0)
        }

        final override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<Onboarding> {
            override fun createFromParcel(parcel: Parcel) = Onboarding(
                withOnboarding = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<Onboarding?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Onboarding> = Creator()
        }
    }

    object Restore : AuthTargetMultiAccountSwitch {
        class Creator() : Parcelable.Creator<Restore> {
            override fun createFromParcel(parcel: Parcel): Restore {
                // Consumes Restore's single marker int, then returns the singleton.
                parcel.readInt()
                return Restore
            }

            override fun newArray(size: Int): Array<Restore?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        /**
         * Always true for Restore, which is not None.
         */
        override fun isMultiAccount(): Boolean = (this as Any) !is None

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<Restore> = Creator()
    }

    /**
     * Same one-int layout as Onboarding; its own Creator and CREATOR let the Parcel rebuild it as
     * AddLk rather than as Onboarding.
     */
    class AddLk(
        override val withOnboarding: Boolean
    ) : Onboarding(withOnboarding = withOnboarding), AuthTargetAdd {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (withOnboarding) 1 else 0)
        }

        class Creator : Parcelable.Creator<AddLk> {
            override fun createFromParcel(parcel: Parcel) = AddLk(
                withOnboarding = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<AddLk?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddLk> = Creator()
        }
    }

    /**
     * Same one-int layout and own CREATOR as AddLk.
     */
    class AddMiniapp(
        override val withOnboarding: Boolean
    ) : Onboarding(withOnboarding = withOnboarding), AuthTargetAdd {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (withOnboarding) 1 else 0)
        }

        class Creator : Parcelable.Creator<AddMiniapp> {
            override fun createFromParcel(parcel: Parcel) = AddMiniapp(
                withOnboarding = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<AddMiniapp?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddMiniapp> = Creator()
        }
    }

    /**
     * Same one-int layout and own CREATOR as AddLk.
     */
    class AddProfileMenu(
        override val withOnboarding: Boolean
    ) : Onboarding(withOnboarding = withOnboarding), AuthTargetAdd {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (withOnboarding) 1 else 0)
        }

        class Creator : Parcelable.Creator<AddProfileMenu> {
            override fun createFromParcel(parcel: Parcel) = AddProfileMenu(
                withOnboarding = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<AddProfileMenu?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddProfileMenu> = Creator()
        }
    }

    /**
     * Same one-int layout and own CREATOR as AddLk.
     */
    class AddSettingsLogout(
        override val withOnboarding: Boolean
    ) : Onboarding(withOnboarding = withOnboarding), AuthTargetAdd {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (withOnboarding) 1 else 0)
        }

        class Creator : Parcelable.Creator<AddSettingsLogout> {
            override fun createFromParcel(parcel: Parcel) = AddSettingsLogout(
                withOnboarding = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<AddSettingsLogout?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddSettingsLogout> = Creator()
        }
    }

    /**
     * Writes extra after withOnboarding, so two ints go into the Parcel and its Creator must read
     * them in that order; swapping either side would exchange the two flags.
     */
    class Add(
        override val withOnboarding: Boolean,
        val extra: Boolean
    ) : Onboarding(withOnboarding = withOnboarding), AuthTargetAdd {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (withOnboarding) 1 else 0)
            out.writeInt(if (extra) 1 else 0)
        }

        class Creator : Parcelable.Creator<Add> {
            override fun createFromParcel(parcel: Parcel) = Add(
                withOnboarding = parcel.readInt() != 0,
                extra = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<Add?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Add> = Creator()
        }
    }
}
