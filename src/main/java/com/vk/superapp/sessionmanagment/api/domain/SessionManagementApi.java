/*
 * Groups the session read-only repository, the session write-only repository and the stat
 * interactor into one holder. Each is set once through the constructor and returned unchanged by
 * its getter.
 */
package com.vk.superapp.sessionmanagment.api.domain;

import com.vk.superapp.sessionmanagment.api.domain.interactor.SessionStatInteractor;
import com.vk.superapp.sessionmanagment.api.domain.repository.SessionReadOnlyRepository;
import com.vk.superapp.sessionmanagment.api.domain.repository.SessionWriteOnlyRepository;

public final class SessionManagementApi {

    public final SessionReadOnlyRepository readOnlyRepository;

    public final SessionStatInteractor statInteractor;

    public final SessionWriteOnlyRepository writeOnlyRepository;

    /**
     * Arguments come in read, write, stat order, which differs from the field declaration order,
     * so callers must match this order. No argument is checked for null, and a null is stored and
     * later returned as is.
     */
    public SessionManagementApi(SessionReadOnlyRepository readOnlyRepository, SessionWriteOnlyRepository writeOnlyRepository, SessionStatInteractor statInteractor) {
        this.readOnlyRepository = readOnlyRepository;
        this.writeOnlyRepository = writeOnlyRepository;
        this.statInteractor = statInteractor;
    }

    public final SessionReadOnlyRepository getReadOnlyRepository() {
        return this.readOnlyRepository;
    }

    public final SessionStatInteractor getStatInteractor() {
        return this.statInteractor;
    }

    public final SessionWriteOnlyRepository getWriteOnlyRepository() {
        return this.writeOnlyRepository;
    }
}
