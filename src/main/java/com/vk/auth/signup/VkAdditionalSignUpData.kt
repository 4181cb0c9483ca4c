/*
 * Carries the state for an extra sign-up step: the fields to fill, the session id, optional
 * incomplete-fields and agreement data, auth meta info and a force flag. serializeTo writes six
 * values in a fixed order, and CREATOR.createFromSerializer reads them back in that same order, so
 * adding or reordering a field means changing both.
 */
package com.vk.auth.signup

import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.signupagreement.SignUpAgreementInfo
import com.vk.core.serialize.Serializer
import com.vk.superapp.core.api.models.SignUpField
import com.vk.superapp.core.api.models.SignUpIncompleteFieldsModel

data class VkAdditionalSignUpData(
    val signUpFields: List<SignUpField>,
    val sid: String,
    val signUpIncompleteFieldsModel: SignUpIncompleteFieldsModel?,
    val authMetaInfo: VkAuthMetaInfo,
    val isForceSignUp: Boolean,
    val signUpAgreementInfo: SignUpAgreementInfo?,
) : Serializer.StreamParcelableAdapter() {

    override fun serializeTo(s: Serializer) {
        s.writeSerializableList(signUpFields)
        s.writeString(sid)
        // signUpIncompleteFieldsModel and signUpAgreementInfo may be null and are read back
        // without an assertion, so a null survives the round trip.
        s.writeParcelable(signUpIncompleteFieldsModel)
        s.writeParcelable(authMetaInfo)
        s.writeByte((if (isForceSignUp) 1 else 0).toByte())
        s.writeParcelable(signUpAgreementInfo)
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<VkAdditionalSignUpData>() {
            // A missing sid becomes an empty string, while a missing authMetaInfo throws through
            // the !! assertion.
            override fun createFromSerializer(s: Serializer): VkAdditionalSignUpData =
                VkAdditionalSignUpData(
                    signUpFields = s.readSerializableList(),
                    sid = s.readString().orEmpty(),
                    signUpIncompleteFieldsModel = s.readParcelable(SignUpIncompleteFieldsModel::class.java.classLoader),
                    authMetaInfo = s.readParcelable(VkAuthMetaInfo::class.java.classLoader)!!,
                    isForceSignUp = s.readBoolean(),
                    signUpAgreementInfo = s.readParcelable(SignUpAgreementInfo::class.java.classLoader),
                )

            override fun newArray(size: Int): Array<VkAdditionalSignUpData?> = arrayOfNulls(size)
        }
    }
}
