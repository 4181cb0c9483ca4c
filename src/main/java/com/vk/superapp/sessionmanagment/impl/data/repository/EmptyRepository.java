/*
 * Acts as a session repository that never holds sessions. getSessions logs each call and returns
 * Kotlin's shared empty list, and getAuthorizedSessions passes this repository to the interface's
 * default implementation, so its result comes from that default.
 */
package com.vk.superapp.sessionmanagment.impl.data.repository;

import com.vk.log.L;
import com.vk.superapp.sessionmanagment.api.domain.Session;
import com.vk.superapp.sessionmanagment.api.domain.repository.SessionReadOnlyRepository;
import com.vk.superapp.sessionmanagment.api.domain.repository.SessionWriteOnlyRepository;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

public final class EmptyRepository implements SessionReadOnlyRepository, SessionWriteOnlyRepository {
    @Override // com.vk.superapp.sessionmanagment.api.domain.repository.SessionReadOnlyRepository
    public final ArrayList getAuthorizedSessions() {
        return SessionReadOnlyRepository.DefaultImpls.getAuthorizedSessions(this);
    }

    @Override // com.vk.superapp.sessionmanagment.api.domain.repository.SessionReadOnlyRepository
    public final List<Session> getSessions() {
        L.i("EmptySessionsRepository.getSessions");
        // EmptyList.INSTANCE is one shared read-only list, so a caller that tries to add to it
        // gets UnsupportedOperationException.
        return EmptyList.INSTANCE;
    }
}
