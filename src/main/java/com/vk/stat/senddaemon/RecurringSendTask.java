/*
 * A repeating task. Each run invokes the action with false, logs any Throwable, then reposts
 * itself through execute. A delay of n gives roughly one run every n milliseconds, and n of zero
 * or less reposts immediately.
 */
package com.vk.stat.senddaemon;

import android.util.Log;

import kotlin.jvm.functions.Function1;

public final class RecurringSendTask extends SendTask {

    public RecurringSendTask(
            final long n,
            final Function1 function1) {
        super(n, function1, false);
    }

    @Override
    public final void run() {
        try {
            this.action.invoke(this.oneTime);
        } catch (Throwable th) {
            Log.w("Stat", th);
        } finally {
            // Reschedule regardless of the outcome
            execute();
        }
    }
}
