/*
 * Starts a dedicated named background thread with its own looper and exposes a Handler that posts
 * work onto it.
 */
package com.vk.stat.senddaemon;

import android.os.Handler;
import android.os.HandlerThread;

public final class DispatchThread {
    public final Handler handler;

    public DispatchThread() {
        HandlerThread thread = new HandlerThread("VKStatsSendThread", 5);
        // The thread must be started first, because getLooper returns null for a thread that is
        // not alive.
        thread.start();
        handler = new Handler(thread.getLooper());
    }
}
