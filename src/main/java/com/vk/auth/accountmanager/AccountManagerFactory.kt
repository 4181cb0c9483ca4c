package com.vk.auth.accountmanager

import android.annotation.SuppressLint
import android.content.Context

import com.vk.auth.accountmanager.encryption.AccountManagerEncryptionDecorator
import com.vk.superapp.core.utils.WebLogger

/**
 * Фабрика для репозитория `AccountManagerData`
 *
 * Цель фабрики - безопасно создать репозиторий,
 * поэтому она возвращает null при брошенном исключении (см. [repository])
 *
 * Вторая цель - обеспечить доступность репозитория начиная с 22 API (см. [AccountManagerEnabledCheck])
 */
@SuppressLint("NewApi")
internal class AccountManagerFactory {

    /**
     * The stored repository is wrapped in encryption, then gated by the enabled check. Any
     * Exception while building is logged and gives null, so callers must handle null.
     */
    fun repository(contextProvider: () -> Context): AccountManagerRepositoryProxy? {
        return try {
            AccountManagerRepositoryProxy(
                repository = AccountManagerEncryptionDecorator(
                    delegate = AccountManagerRepositoryImpl(contextProvider = contextProvider)
                ),
                enabledCheck = AccountManagerEnabledCheck(
                    factory = this,
                    contextProvider = contextProvider
                )
            )
        } catch (exception: Exception) {
            WebLogger.e(exception)
            null
        }
    }

}
