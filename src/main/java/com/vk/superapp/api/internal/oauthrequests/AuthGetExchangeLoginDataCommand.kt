/*
 * Fetches an exchange token, the user's name and photo, and account info for one account in a
 * single blocking step, and merges them into login data. When asked, it first installs the given
 * tokens as the manager's credentials. A missing user or matching token ends in
 * EmptyDataException, and any failure is rethrown, swapped for a banned-user exception when one
 * can be derived.
 */
package com.vk.superapp.api.internal.oauthrequests

import com.vk.api.generated.account.dto.AccountGetInfoFieldsDto
import com.vk.api.generated.account.dto.AccountInfoDto
import com.vk.api.generated.auth.dto.AuthGetExchangeTokenResponseDto
import com.vk.api.generated.users.dto.UsersFieldsDto
import com.vk.api.generated.users.dto.UsersUserFullDto
import com.vk.api.sdk.VKApiCredentials
import com.vk.api.sdk.VKApiManager
import com.vk.auth.toWebApiRequest
import com.vk.common.api.generated.users.UsersService
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.auth.VkAuthExchangeLoginData
import com.vk.superapp.api.generated.account.AccountService
import com.vk.superapp.api.generated.auth.AuthService
import io.reactivex.rxjava3.core.Single

internal class AuthGetExchangeLoginDataCommand(
    private val userId: Long,
    private val accessToken: String,
    private val anonymousToken: String?,
    private val appId: Int,
    private val withCredentials: Boolean,
) : ExchangeLoginDataApiCommand() {

    /**
     * The three calls are built once, when the command is constructed; onExecute adds the same
     * access and anonymous tokens to each one.
     */
    private val exchangeTokenCall = AuthService().authGetExchangeToken()
    private val userInfoCall = UsersService().usersGet(fields = listOf(UsersFieldsDto.PHOTO_100))
    private val accountInfoCall = AccountService().accountGetInfo(fields = listOf(AccountGetInfoFieldsDto.COUNTRY))

    override fun onExecute(manager: VKApiManager): VkAuthExchangeLoginData {
        // When withCredentials is false, the manager keeps whatever credentials it already has,
        // but each request below still carries accessToken itself.
        if (withCredentials) {
            manager.setCredentials(
                listOf(
                    VKApiCredentials(
                        appId,
                        userId,
                        UserId.DEFAULT,
                        accessToken,
                        anonymousToken
                    )
                )
            )
        }
        // Any failure from the three requests, or the EmptyDataException thrown inside the zip,
        // surfaces from blockingGet and reaches the catch below.
        return try {
            // The zip emits only after all three requests succeed, and the first failure fails the
            // whole result.
            Single.zip(
                exchangeTokenCall.toWebApiRequest().setAccessToken(accessToken).setAnonymousToken(anonymousToken).toUiSingle(),
                userInfoCall.toWebApiRequest().setAccessToken(accessToken).setAnonymousToken(anonymousToken).toUiSingle(),
                accountInfoCall.toWebApiRequest().setAccessToken(accessToken).setAnonymousToken(anonymousToken).toUiSingle(),
            ) { exchangeDto: AuthGetExchangeTokenResponseDto, userInfoResponse: List<UsersUserFullDto>, accountInfo: AccountInfoDto ->
                val userFull = userInfoResponse.firstOrNull()
                // The token is picked by matching the first returned user's id; for example, with
                // tokens for users 3 and 5 and a user with id 5, user 5's commonToken is used.
                val exchangeToken = exchangeDto.usersExchangeTokens
                    ?.find { it.userId == userFull?.id }?.commonToken
                val loginData = if (userFull != null && exchangeToken != null) {
                    val firstName = userFull.firstName.orEmpty()
                    // A null lastName still leaves the separating space, so first name "Ann" gives
                    // the full name "Ann ".
                    VkAuthExchangeLoginData(
                        firstName = firstName,
                        photoUrl = userFull.photo100,
                        exchangeToken = exchangeToken,
                        fullName = "$firstName ${userFull.lastName.orEmpty()}"
                    )
                } else {
                    null
                }
                // The message records which of the two parts was missing, so the cause can be read
                // from logs.
                loginData
                    ?: throw EmptyDataException(
                        "AuthGetExchangeLoginDataCommand: exchange token or user info is null." +
                                " Exchange token is null? ${exchangeToken == null}" +
                                "; User info is null? ${userFull == null}"
                    )
            }.blockingGet()
        } catch (ex: Throwable) {
            // Prefer a banned-user error found on the exception itself or on its cause
            throw ex.toBannedUserException() ?: ex.cause?.toBannedUserException()
            ?: ex
        }
    }
}
