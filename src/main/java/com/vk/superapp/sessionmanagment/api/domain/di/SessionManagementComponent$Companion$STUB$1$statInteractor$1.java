/*
 * Implements SessionStatInteractor with a sendError that returns at once and does nothing with the
 * map it is given.
 */
package com.vk.superapp.sessionmanagment.api.domain.di;

import com.vk.superapp.sessionmanagment.api.domain.interactor.SessionStatInteractor;

import java.util.Map;

public final class SessionManagementComponent$Companion$STUB$1$statInteractor$1 implements SessionStatInteractor {
    @Override // com.vk.superapp.sessionmanagment.api.domain.interactor.SessionStatInteractor
    public final void sendError(Map<String, String> map) {
    }
}
