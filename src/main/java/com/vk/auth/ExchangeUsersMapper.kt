/*
 * Turns one exchange-token info record into a stored user entry, reusing the access token and uuid
 * of the entry in users with the same id. If the profile, its id, a matching user or that user's
 * token is missing, the call returns without storing anything.
 */
package com.vk.auth

import android.content.Context
import com.vk.api.generated.auth.dto.AuthExchangeTokenInfoDto
import com.vk.auth.exchangetokeninfo.ExchangeTokenInfoHelper
import com.vk.auth.main.UsersStore
import com.vk.dto.common.id.UserId

class ExchangeUsersMapper(
    private val context: Context,
    private val store: UsersStore,
    private val userId: UserId,
    private val users: List<UsersStore.UserEntry>
) : (AuthExchangeTokenInfoDto) -> Unit {

    override fun invoke(exchangeTokenUser: AuthExchangeTokenInfoDto) {
        val profile = exchangeTokenUser.profile ?: return
        val id = profile.id ?: return
        val oldUser = users.firstOrNull { it.userId == id } ?: return
        val exchangeToken = oldUser.accessToken ?: return
        // The entry is marked as current only when its id equals the userId given at construction.
        val current = id == userId

        store.addUser(context, ExchangeTokenInfoHelper.toUserEntry(
            exchangeTokenUser,
            id,
            exchangeToken,
            oldUser.uuid,
            current
        ))
    }
}
