/*
 * Models the states of a fast-login screen as a sealed hierarchy, where each state carries the
 * data it shows and can write itself to and rebuild itself from a Serializer stream. Each subclass
 * with fields pairs a serializeTo override with a CREATOR whose createFromSerializer reads the
 * same fields in the same order, so the two must change together. The numeric type is set by the
 * constructor, not written to the stream, so a restored state gets it back from its class and
 * fields.
 */
package com.vk.auth.ui.fastlogin

import androidx.annotation.CallSuper
import com.vk.auth.utils.VkAuthPhone
import com.vk.core.serialize.Serializer

/**
 * type tells states apart by number, and EnterLogin is the only state whose number depends on one
 * of its fields.
 */
sealed class VkFastLoginState(val type: Int) : Serializer.StreamParcelableAdapter() {

    object UsersLoading : VkFastLoginState(type = 1) {

        @JvmField
        val CREATOR: Serializer.Creator<UsersLoading> = object : Serializer.Creator<UsersLoading>() {

            override fun createFromSerializer(s: Serializer): UsersLoading {
                return UsersLoading
            }

            override fun newArray(size: Int): Array<UsersLoading?> {
                return arrayOfNulls(size)
            }

        }
    }

    class LoadedUsers(
        var selectedUserIndex: Int,
        val users: List<VkSilentAuthUiInfo>,
        val showToast: Boolean
    ) : VkFastLoginState(type = 2) {

        override fun serializeTo(s: Serializer) {
            s.writeParcelableList(users)
            s.writeInt(selectedUserIndex)
            // The flag is stored as a byte, 1 or 0, and read back with readBoolean.
            s.writeByte(if (showToast) 1 else 0)
        }

        companion object {

            @JvmField
            val CREATOR: Serializer.Creator<LoadedUsers> = object : Serializer.Creator<LoadedUsers>() {

                override fun createFromSerializer(s: Serializer): LoadedUsers {
                    // Named arguments are evaluated in source order, so users is read before the
                    // index, matching the write order even though the constructor lists the index
                    // first.
                    return LoadedUsers(
                        users = s.readParcelableList(VkSilentAuthUiInfo::class.java.classLoader),
                        selectedUserIndex = s.readInt(),
                        showToast = s.readBoolean()
                    )
                }

                override fun newArray(size: Int): Array<LoadedUsers?> {
                    return arrayOfNulls(size)
                }

            }

        }
    }

    class ProvidedUser(
        val phone: String,
        val name: String?,
        val phoneMask: String?
    ) : VkFastLoginState(type = 3) {

        override fun serializeTo(s: Serializer) {
            s.writeString(phone)
            s.writeString(name)
            s.writeString(phoneMask)
        }

        companion object {

            @JvmField
            val CREATOR: Serializer.Creator<ProvidedUser> = object : Serializer.Creator<ProvidedUser>() {

                override fun createFromSerializer(s: Serializer): ProvidedUser {
                    return ProvidedUser(
                        phone = s.readString()!!,
                        name = s.readString(),
                        phoneMask = s.readString()
                    )
                }

                override fun newArray(size: Int): Array<ProvidedUser?> {
                    return arrayOfNulls(size)
                }

            }

        }
    }

    data class EnterLogin(
        val phone: VkAuthPhone,
        val force: Boolean,
        val disableTrackState: Boolean = false,
        val isEmailAvailable: Boolean = false,
        val login: String = ""
    ) : VkFastLoginState(type = if (isEmailAvailable) 5 else 4) {

        override fun serializeTo(s: Serializer) {
            s.writeParcelable(phone)
            s.writeByte(if (force) 1 else 0)
            s.writeByte(if (disableTrackState) 1 else 0)
            s.writeByte(if (isEmailAvailable) 1 else 0)
            // login defaults to the empty string and is read back with a non-null assertion.
            s.writeString(login)
        }

        companion object {

            @JvmField
            val CREATOR: Serializer.Creator<EnterLogin> = object : Serializer.Creator<EnterLogin>() {

                override fun createFromSerializer(s: Serializer): EnterLogin {
                    return EnterLogin(
                        phone = s.readParcelable<VkAuthPhone>()!!,
                        force = s.readBoolean(),
                        disableTrackState = s.readBoolean(),
                        isEmailAvailable = s.readBoolean(),
                        login = s.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<EnterLogin?> {
                    return arrayOfNulls(size)
                }

            }

        }
    }

    data class NoNeedData(val userInfo: VkFastLoginNoNeedDataUserInfo?) : VkFastLoginState(type = 6) {

        override fun serializeTo(s: Serializer) {
            s.writeParcelable(userInfo)
        }

        companion object {

            @JvmField
            val CREATOR: Serializer.Creator<NoNeedData> = object : Serializer.Creator<NoNeedData>() {

                override fun createFromSerializer(s: Serializer): NoNeedData {
                    // The reader result stays nullable, so a missing userInfo comes back as null
                    // without an assertion.
                    return NoNeedData(userInfo = s.readParcelable<VkFastLoginNoNeedDataUserInfo>())
                }

                override fun newArray(size: Int): Array<NoNeedData?> {
                    return arrayOfNulls(size)
                }

            }

        }
    }

    /**
     * The default writes nothing, which is all that a state without fields, like UsersLoading,
     * needs.
     */
    @CallSuper
    override fun serializeTo(s: Serializer) = Unit

}
