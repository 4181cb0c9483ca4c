/*
 * A zero-delay task that runs its action once with oneTime set to true. Any Throwable is logged
 * instead of propagated, so it cannot escape onto the handler thread.
 */
package com.vk.stat.senddaemon;

import android.util.Log;

import com.vk.stat.Stat$OneTimeProductSender;

public final class OneTimeTask extends SendTask {
    public OneTimeTask(Stat$OneTimeProductSender oneTimeProductSender) {
        super(0L, oneTimeProductSender, true);
    }

    @Override
    public final void run() {
        try {
            this.action.invoke(this.oneTime);
        } catch (Throwable th) {
            Log.w("Stat", th);
        }
    }
}
