/*
 * Serves the stored session list to readers and blocks until the data source has finished loading
 * it. getSessions casts the source to its concrete class and checks the init latch. If the latch
 * is already open it returns a copy at once; otherwise it waits and then returns a copy. If the
 * wait throws, the error is logged and reported with a warm-up action tag.
 */
package com.vk.superapp.sessionmanagment.impl.data.repository

import com.google.firebase.partStackTrace
import com.vk.api.sdk.utils.SecureInfoStripper
import com.vk.log.L
import com.vk.superapp.sessionmanagment.api.domain.Session
import com.vk.superapp.sessionmanagment.api.domain.repository.SessionReadOnlyRepository
import com.vk.superapp.sessionmanagment.api.domain.repository.SessionWriteOnlyRepository
import com.vk.superapp.sessionmanagment.impl.data.source.SessionDataSource
import com.vk.superapp.sessionmanagment.impl.data.source.SessionDataSourceImpl
import java.util.concurrent.CopyOnWriteArrayList

internal class SessionRepositoryImpl(dataSource: SessionDataSourceImpl) :
    SessionReadOnlyRepository, SessionWriteOnlyRepository {

    private val dataSource: SessionDataSource = dataSource

    private val readListeners = CopyOnWriteArrayList<Any>()

    private val writeListeners = CopyOnWriteArrayList<Any>()

    private val secureInfoStripper by lazy {
        SecureInfoStripper.generateBaseStripper(
            setOf(
                "webviewAccessToken",
                "webviewRefreshToken",
                "value",
                "exchange_token",
                "exchange_tokens",
                "common_token"
            )
        )
    }

    override fun getSessions(): List<Session> {
        return dataSource.getAllSessions()
    }

    private fun SessionDataSource.getAllSessions(): List<Session> {
        // The constructor only accepts SessionDataSourceImpl, so this cast holds.
        val source = this as SessionDataSourceImpl
        // Count zero means loading has finished, so there is no need to wait.
        if (source.initLatch.count == 0L) {
            // toList gives the caller a snapshot that later changes to the set do not alter.
            return source.sessions.toList()
        }

        try {
            source.initLatch.await()
        } catch (throwable: Throwable) {
            L.e(throwable)
            val params = mapOf(
                "action" to "warm_up_sessions",
                "stacktrace" to throwable.partStackTrace()
            )
            source.sessionStatInteractor.sendError(params)
        }
        return source.sessions.toList()
    }

}
