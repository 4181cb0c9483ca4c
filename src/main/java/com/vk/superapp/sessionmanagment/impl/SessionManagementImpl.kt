/*
 * Wires the session management stack and returns a SessionManagementApi. When IsEnabled is true it
 * builds stat reporting, SQLite helpers, AES encryption and plain and encrypted preferences. It
 * then builds a session provider and a data source feeding one repository that fills both
 * repository roles. Otherwise it returns an EmptyRepository with the default stat interactor.
 * IsEnabled as shown always returns false, so only the empty branch runs.
 */
package com.vk.superapp.sessionmanagment.impl

import android.content.Context
import androidx.arch.core.executor.ArchTaskExecutor
import app.util.SessionProvider
import com.vk.core.preference.crypto.AesEncryptionManager
import com.vk.core.preference.crypto.SafeEncryptedPreferences
import com.vk.superapp.browser.ui.VkBrowserViewControllers
import com.vk.superapp.sessionmanagment.api.domain.SessionManagementApi
import com.vk.superapp.sessionmanagment.api.domain.interactor.SessionStatInteractor
import com.vk.superapp.sessionmanagment.impl.data.repository.EmptyRepository
import com.vk.superapp.sessionmanagment.impl.data.repository.SessionRepositoryImpl
import com.vk.superapp.sessionmanagment.impl.data.source.AuthorizedSessionsPrefStorage
import com.vk.superapp.sessionmanagment.impl.data.source.KeyStorageSQLiteHelper
import com.vk.superapp.sessionmanagment.impl.data.source.SessionDataSourceImpl
import com.vk.superapp.sessionmanagment.impl.data.source.SessionSQLiteHelper
import com.vk.superapp.sessionmanagment.impl.data.source.SessionsEditor
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object SessionManagementImpl {
    /**
     * Nothing is cached, so each call in the enabled branch builds a separate stack with its own
     * new single-thread executors.
     */
    fun provideEmpty(context: Context): SessionManagementApi =
        if (IsEnabled()) {
            val statExecutor = Executors.newSingleThreadExecutor()
            val statInteractor = SessionStatInteractorImpl(statExecutor)

            val sessionSQLiteHelper = SessionSQLiteHelper(context)
            val keyStorageSQLiteHelper = KeyStorageSQLiteHelper(context)
            val keyStorage = VkBrowserViewControllers(keyStorageSQLiteHelper, statInteractor)
            // The encryption manager receives its own executor, the error reporter, the key
            // storage and the master-key logger callback.
            val encryptionManager = AesEncryptionManager(
                context,
                EncryptionExecutorProvider.invoke(),
                EncryptionInitErrorReporter(statInteractor),
                keyStorage,
                MasterKeyCreatedLogger
            )
            // Anonymous sessions live in plain private preferences that SessionProvider and
            // SessionsEditor both use.
            val anonymousStorage = context.getSharedPreferences("session_management_anonymous", Context.MODE_PRIVATE)
            val authorizedStorage = SafeEncryptedPreferences(context, "session_management")
            val authorizedPrefStorage = AuthorizedSessionsPrefStorage(authorizedStorage, statInteractor)

            val sessionProvider = SessionProvider(sessionSQLiteHelper, encryptionManager, statInteractor, anonymousStorage)
            val sessionsEditor = SessionsEditor(context, anonymousStorage)
            val dataSource = SessionDataSourceImpl(InitExecutorProvider, DataSourceExecutorProvider, sessionProvider, sessionsEditor, statInteractor, authorizedPrefStorage)

            val repositoryImpl = SessionRepositoryImpl(dataSource)
            // The same repository instance is passed for both repository parameters.
            SessionManagementApi(repositoryImpl, repositoryImpl, statInteractor)
        } else {
            val repositoryImpl = EmptyRepository()
            SessionManagementApi(repositoryImpl, repositoryImpl, SessionStatInteractor.DEFAULT)
        }

    private object InitExecutorProvider : () -> Executor {
        /**
         * This executor ignores each runnable it receives, so nothing submitted through it runs.
         */
        override fun invoke(): Executor = Executor { runnable -> }
    }

    private object DataSourceExecutorProvider : () -> Executor {
        /**
         * Data source work goes to the shared IO thread pool of ArchTaskExecutor.
         */
        override fun invoke(): Executor = ArchTaskExecutor.getIOThreadExecutor()
    }

    private object EncryptionExecutorProvider : () -> ExecutorService {
        /**
         * Each invoke creates a new single-thread executor.
         */
        override fun invoke(): ExecutorService = Executors.newSingleThreadExecutor()
    }

    private object IsEnabled : () -> Boolean {
        override fun invoke(): Boolean {
            return false
        }
    }
}
