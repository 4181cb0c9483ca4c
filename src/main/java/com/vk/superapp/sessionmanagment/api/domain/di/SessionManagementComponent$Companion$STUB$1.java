/*
 * Implements SessionManagementComponent: getStatInteractor builds a new no-op stat interactor on
 * every call, so each caller gets its own object and nothing is cached.
 */
package com.vk.superapp.sessionmanagment.api.domain.di;

public final class SessionManagementComponent$Companion$STUB$1 implements SessionManagementComponent {
    @Override // com.vk.superapp.sessionmanagment.api.domain.di.SessionManagementComponent
    public final SessionManagementComponent$Companion$STUB$1$statInteractor$1 getStatInteractor() {
        return new SessionManagementComponent$Companion$STUB$1$statInteractor$1();
    }
}
