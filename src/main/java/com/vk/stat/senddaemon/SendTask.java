/*
 * Base Runnable that posts itself to a DispatchThread's handler, either at once or after
 * delayMillis. When run, it hands its oneTime flag to the action.
 */
package com.vk.stat.senddaemon;

import android.os.Handler;
import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class SendTask implements Runnable {
    public final Function1<Boolean, Unit> action;
    /**
     * Must be assigned before execute is called; while it is null, execute does nothing and the
     * task is never scheduled.
     */
    public DispatchThread dispatchThread;
    public final long delayMillis;
    public final boolean oneTime;

    public SendTask(final long delayMillis, final Function1 action, final boolean oneTime) {
        this.oneTime = oneTime;
        this.delayMillis = delayMillis;
        this.action = action;
    }

    public final void execute() {
        final DispatchThread dispatchThread = this.dispatchThread;
        Handler handler;
        if (dispatchThread != null) {
            handler = dispatchThread.handler;
        } else {
            handler = null;
        }
        if (handler != null) {
            final long delayMillis = this.delayMillis;
            try {
                // Zero or negative delays are posted for immediate running; for example, 30000 is
                // posted to run after 30000 milliseconds.
                if (delayMillis <= 0L) {
                    handler.post(this);
                } else {
                    handler.postDelayed(this, delayMillis);
                }
            } catch (final Exception ex) {
                final String s = "Stat";
                final String s2 = "post task failure";
                Log.e(s, s2, ex);
            }
        }
    }
}
