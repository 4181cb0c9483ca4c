/*
 * Groups function objects for a pipeline over account-manager records. Two filters keep records or
 * tokens whose token is present. One mapper copies the token stored on the record, and the other
 * looks the token up in the repository by uid.
 */
package com.vk.auth.exchangetoken

import com.vk.auth.accountmanager.AccountManagerData
import com.vk.auth.accountmanager.AccountManagerRepository

class VkExchangeTokensSyncManager(
    private val accountManagerRepository: AccountManagerRepository,
    private val exchangeTokenRepository: ExchangeTokenRepository
) {
    object HasExchangeTokenFilter : (AccountManagerData) -> Boolean {
        override fun invoke(data: AccountManagerData) = data.exchangeToken.isNotEmpty()
    }

    object ToExchangeTokenMapper : (AccountManagerData) -> ExchangeToken {
        override fun invoke(data: AccountManagerData) = ExchangeToken(data.uid, data.exchangeToken)
    }

    class ExchangeTokenLookupMapper(private val manager: VkExchangeTokensSyncManager) :
        (AccountManagerData) -> ExchangeToken {
        override fun invoke(data: AccountManagerData): ExchangeToken {
            val id = data.uid
            // Works only when the repository is ExchangeTokenRepositoryImpl; any other
            // implementation throws ClassCastException.
            val exchangeToken = (manager.exchangeTokenRepository as ExchangeTokenRepositoryImpl)
                .getExchangeTokenById(id)
            return ExchangeToken(id, exchangeToken)
        }
    }

    object HasNonBlankTokenFilter : (ExchangeToken) -> Boolean {
        /**
         * Rejects both null and empty tokens.
         */
        override fun invoke(token: ExchangeToken) = !token.exchangeToken.isNullOrEmpty()
    }
}
