/*
 * Reports session-management errors by handing each sendError call to the injected executor, so
 * the caller returns before the report runs. The executor must still be accepting work, because a
 * shut-down ExecutorService rejects submit.
 */
package com.vk.superapp.sessionmanagment.impl;

import com.vk.api.sdk.ui.VKConfirmationActivity$Companion$$ExternalSyntheticLambda0;
import com.vk.superapp.sessionmanagment.api.domain.interactor.SessionStatInteractor;

import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class SessionStatInteractorImpl implements SessionStatInteractor {
    public final ExecutorService executor;

    public SessionStatInteractorImpl(ExecutorService executorService) {
        this.executor = executorService;
    }

    @Override // com.vk.superapp.sessionmanagment.api.domain.interactor.SessionStatInteractor
    public final void sendError(Map<String, String> map) {
        // Pairs a fixed event name with the caller's map in one task. The Future that submit
        // returns is dropped, so an exception thrown inside the task never reaches this caller.
        this.executor.submit(new VKConfirmationActivity$Companion$$ExternalSyntheticLambda0(2, "superappkit_session_management_error", map));
    }
}
