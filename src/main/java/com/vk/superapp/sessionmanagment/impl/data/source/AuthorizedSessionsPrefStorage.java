/*
 * Declares a preference-backed storage type whose constructor takes encrypted preferences and the
 * session stat interactor, and which exposes no other members.
 */
package com.vk.superapp.sessionmanagment.impl.data.source;

import com.vk.core.preference.crypto.SafeEncryptedPreferences;
import com.vk.superapp.sessionmanagment.impl.SessionStatInteractorImpl;

public final class AuthorizedSessionsPrefStorage {
    public AuthorizedSessionsPrefStorage(SafeEncryptedPreferences safeEncryptedPreferences, SessionStatInteractorImpl sessionStatInteractorImpl) {
    }
}
