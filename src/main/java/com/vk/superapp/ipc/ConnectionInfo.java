/*
 * Holds a ServiceConnection together with a CountDownLatch, a typed result and an int state. Only
 * the connection and self are final, so the latch, result and state can be reassigned after
 * construction. The self field points back at the same instance.
 */
package com.vk.superapp.ipc;

import android.content.ServiceConnection;

import java.util.concurrent.CountDownLatch;

public final class ConnectionInfo<T> {

    public CountDownLatch latch;

    public final ServiceConnection connection;

    public T result;
    public int state;

    public final ConnectionInfo<T> self;

    public ConnectionInfo(CountDownLatch countDownLatch, ServiceConnection connection) {
        this.latch = countDownLatch;
        this.connection = connection;
        this.self = this;
    }
}
