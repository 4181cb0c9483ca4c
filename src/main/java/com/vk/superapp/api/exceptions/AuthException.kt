/*
 * Defines an abstract family of authentication failures, each carrying the data a caller needs to
 * react to a failed step. DetailedAuthException holds the server AuthAnswer, and
 * StatedAuthException adds the VkAuthState. The other nested classes extend the base directly with
 * their own fields, such as tokens, validation details, sign-up requirements or ban info. Every
 * constructor ends in Exception(message, cause) through one of the three base constructors.
 */
package com.vk.superapp.api.exceptions

import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.AuthAnswer
import com.vk.superapp.core.api.models.BanInfo
import com.vk.superapp.core.api.models.SignUpField
import com.vk.superapp.core.api.models.SignUpIncompleteFieldsModel
import info.dombezzabot.client.R

abstract class AuthException : Exception {

    class IncorrectLoginDataException(
        authState: VkAuthState,
        answer: AuthAnswer
    ) : StatedAuthException(authState, answer)

    class NeedValidationException(
        authState: VkAuthState,
        answer: AuthAnswer
    ) : StatedAuthException(authState, answer)

    /**
     * Keeps everything the phone-validation step needs to continue: the session id, hash,
     * validation options and resend delay, all passed through unchanged.
     */
    class PhoneValidationRequiredException(
        val authState: VkAuthState,
        val phone: String?,
        val sid: String?,
        val validationOptions: AuthAnswer.Optional?,
        val resendDelay: Int,
        val validationHash: String?
    ) :
        AuthException()

    /**
     * Exposes authState like StatedAuthException does, but extends DetailedAuthException directly,
     * so a catch of StatedAuthException does not match it.
     */
    class NeedCheckSilentTokenException(val authState: VkAuthState, answer: AuthAnswer) :
        DetailedAuthException(answer)

    class InvalidRequestException(
        authState: VkAuthState,
        answer: AuthAnswer
    ) : StatedAuthException(authState, answer)

    class TooManyRequestsException protected constructor() : DetailedAuthException(null!!)

    class TooManyAttemptsException protected constructor() : DetailedAuthException(null!!)

    class ExchangeTokenException protected constructor() : DetailedAuthException(null!!)

    // The answer must not be null, so subclasses built without one always fail here.
    open class DetailedAuthException(val answer: AuthAnswer) : AuthException()

    /**
     * Builds through the protected base constructor, so it is one of the few failures here with a
     * message and a cause.
     */
    class ExchangeSilentTokenException(
        val isSilent: Boolean,
        message: String?,
        cause: Throwable?
    ) : AuthException(message, cause) {

        /**
         * The same string resource id for every instance, for the UI to use as a dialog title.
         */
        val dialogTitleResId: Int = R.string.vk_auth_silent_token_exchange_error_dialog_title
    }

    class CancelByOwnerNeeded protected constructor() : DetailedAuthException(null!!)

    class OAuthSpecificException(val authState: VkAuthState, val oauthError: String) :
        AuthException()

    class NeedSilentAuthException(
        val silentToken: String,
        val silentTokenUuid: String,
        val expiresIn: Int,
        val credentials: VkAuthCredentials?
    ) : AuthException()

    class NeedSignUpException(
        val fields: List<SignUpField>?,
        val sid: String?,
        val incompleteFieldsModel: SignUpIncompleteFieldsModel?,
        val isLoginRequired: Boolean,
        val isPasswordRequired: Boolean,
        val isCodeRequired: Boolean
    ) : AuthException() {

        /**
         * Secondary constructor that fixes isLoginRequired at false. For example, (fields, sid,
         * model, true, false) yields isPasswordRequired=true, isCodeRequired=false and
         * isLoginRequired=false.
         */
        constructor(
            fields: List<SignUpField>?,
            sid: String?,
            incompleteFieldsModel: SignUpIncompleteFieldsModel?,
            isPasswordRequired: Boolean,
            isCodeRequired: Boolean
        ) : this(
            fields,
            sid,
            incompleteFieldsModel,
            false,
            isPasswordRequired,
            isCodeRequired
        )
    }

    class EmailSignUpRequiredException(
        val accessToken: String,
        val domains: List<String>,
        val domain: String,
        val username: String,
        val isNewUser: Boolean,
        val isPasswordRequired: Boolean
    ) : AuthException()

    class DeactivatedUserException(
        val accessToken: String,
        val credentials: VkAuthCredentials?
    ) : AuthException()

    /**
     * banInfo may be null, so handlers must accept a ban without details.
     */
    class BannedUserException(val banInfo: BanInfo?) : AuthException()

    class PartialTokenException : AuthException()

    /**
     * Sets only a message, with the cause left null.
     */
    class PasswordValidationRequiredException(message: String?) : AuthException(message, null)

    class ExpiredAnonymousTokenException : AuthException()

    class InvalidAnonymousTokenException : AuthException()

    class UnknownException : AuthException()

    /**
     * The three subclasses at the top differ only by type, so callers can tell them apart with
     * separate catch clauses while reading the same state and answer.
     */
    abstract class StatedAuthException(
        val authState: VkAuthState,
        answer: AuthAnswer
    ) : DetailedAuthException(answer)

    /**
     * No message and no cause.
     */
    constructor() : super(null, null)

    /**
     * Wraps a cause with a null message.
     */
    constructor(e: Throwable?) : super(null, e)

    /**
     * Protected so that only classes in this hierarchy can set a message and cause together.
     */
    protected constructor(message: String?, cause: Throwable?) : super(message, cause)
}
