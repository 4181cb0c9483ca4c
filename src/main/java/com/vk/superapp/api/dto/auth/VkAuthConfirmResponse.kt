/*
 * Turns a JSON auth-confirmation response into an immutable VkAuthConfirmResponse through the
 * companion parse method, which reads each field once in a single pass. Most fields are optional
 * and fall back to defaults, empty values or null. Parsing throws if a profile object lacks
 * first_name or if hide_password matches no PasswordScreen constant.
 */
package com.vk.superapp.api.dto.auth

import com.vk.core.extensions.getOptStringOrNull
import com.vk.superapp.core.api.models.SignUpField
import com.vk.superapp.core.api.models.SignUpIncompleteFieldsModel
import com.vk.superapp.core.api.models.SignUpParams
import org.json.JSONObject

public data class VkAuthConfirmResponse(
    val sid: String,
    val profile: VkAuthProfileInfo?,
    val passwordScreenLogic: PasswordScreen,
    val signUpFields: List<SignUpField>,
    val restrictedSubject: String,
    val hash: String?,
    val signUpParams: SignUpParams,
    val canSkipPassword: Boolean,
    val signUpIncompleteFieldsModel: SignUpIncompleteFieldsModel?,
    val nextStep: NextStep?
) {
    public companion object {
        public fun parse(sid: String, response: JSONObject): VkAuthConfirmResponse {
            // The caller's sid is kept only when the response carries no sid of its own.
            val newSid = response.optString("sid", sid)
            val profile = response.optJSONObject("profile")
                ?.let {
                    // getString makes first_name required whenever a profile object is present,
                    // while the other profile fields fall back to defaults.
                    VkAuthProfileInfo(
                        it.getString("first_name"),
                        it.optString("last_name"),
                        it.optBoolean("has_2fa"),
                        it.optString("photo_200", null),
                        it.optString("phone"),
                        it.optBoolean("can_unbind_phone"),
                        it.optBoolean("has_password")
                    )
                }
            // hide_password is matched by enum ordinal, so 0 or a missing key picks the first
            // constant and 1 the second; reordering PasswordScreen changes this mapping.
            val passwordScreenLogic = PasswordScreen.values().find {
                it.ordinal == response.optInt("hide_password", 0)
            } ?: throw IllegalArgumentException("Unknown value for hide_password field")
            val signupFields = response.optJSONArray("signup_fields")
            val restrictedSubject = response.optString("signup_restricted_subject")
            // The minimum length is 8 whether signup_params or its password_min_length key is
            // missing.
            val signUpParams = SignUpParams(
                response.optJSONObject("signup_params")?.optInt("password_min_length", 8) ?: 8
            )
            val canSkipPassword = response.optBoolean("can_skip_password")
            val signUpIncompleteFieldsModel = SignUpIncompleteFieldsModel.parse(
                response.optJSONObject("signup_fields_values")
            )

            // Unknown or missing step values yield null
            val nextStep = response.getOptStringOrNull("next_step")?.let {
                NextStep.values().find { step -> step.value == it }
            }

            // A null result from SignUpField.parseList becomes an empty list.
            return VkAuthConfirmResponse(
                newSid,
                profile,
                passwordScreenLogic,
                SignUpField.parseList(signupFields).orEmpty(),
                restrictedSubject,
                response.optString("hash", null),
                signUpParams,
                canSkipPassword,
                signUpIncompleteFieldsModel,
                nextStep
            )
        }
    }
}
