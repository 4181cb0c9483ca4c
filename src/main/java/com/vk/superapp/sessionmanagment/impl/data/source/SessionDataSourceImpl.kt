/*
 * Holds session state shared between loader and readers: a thread-safe set of sessions and a
 * one-shot latch. Readers block on the latch until initialization counts it down once. The stat
 * interactor is exposed so that waiters can report failures.
 */
package com.vk.superapp.sessionmanagment.impl.data.source

import app.util.SessionProvider
import com.vk.superapp.sessionmanagment.api.domain.Session
import com.vk.superapp.sessionmanagment.api.domain.interactor.SessionStatInteractor
import com.vk.superapp.sessionmanagment.impl.SessionStatInteractorImpl
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor

internal class SessionDataSourceImpl(
    private val initExecutorProvider: () -> Executor,
    private val executorProvider: () -> Executor,
    sessionProvider: SessionProvider,
    editor: SessionsEditor,
    sessionStatInteractor: SessionStatInteractorImpl,
    storage: AuthorizedSessionsPrefStorage
) : SessionDataSource {

    val sessionStatInteractor: SessionStatInteractor = sessionStatInteractor

    /**
     * Copy-on-write set: iteration sees a snapshot, and equal sessions are stored once.
     */
    val sessions = CopyOnWriteArraySet<Session>()

    val initLatch: CountDownLatch = CountDownLatch(1)

}
