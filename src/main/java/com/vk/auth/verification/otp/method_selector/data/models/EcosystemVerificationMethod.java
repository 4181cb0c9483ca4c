/*
 * Immutable snapshot of one verification method offered to the user, with an absolute expiry fixed
 * at construction time.
 */
package com.vk.auth.verification.otp.method_selector.data.models;

import android.os.SystemClock;

import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes;

import java.util.concurrent.TimeUnit;

public final class EcosystemVerificationMethod {
    public final boolean available;
    public final int codeLength;
    public final long expiresAtMillis;
    public final String label;
    public final int lifetimeSeconds;
    public final int priority;
    public final VerificationMethodTypes verificationType;

    public EcosystemVerificationMethod(VerificationMethodTypes verificationType, int lifetimeSeconds, int codeLength, String label, boolean available, int priority) {
        this.priority = priority;
        this.verificationType = verificationType;
        this.lifetimeSeconds = lifetimeSeconds;
        this.codeLength = codeLength;
        this.label = label;
        this.available = available;
        // Expiry is on the monotonic elapsedRealtime clock, so it must be compared with
        // SystemClock.elapsedRealtime and not with wall time; e.g. a lifetime of 60 at uptime 1000
        // ms gives 61000.
        this.expiresAtMillis = TimeUnit.SECONDS.toMillis(lifetimeSeconds) + SystemClock.elapsedRealtime();
    }
}
