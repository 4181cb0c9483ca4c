/*
 * Lets an RxJava subscription stop a worker thread: dispose and cancel both mark the holder
 * disposed and interrupt the stored thread, but only once started is true.
 */
package com.vk.superapp.api.internal;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Cancellable;

public final class WebApiThreadHolder implements Cancellable, Disposable {
    public boolean disposed;
    public boolean started;
    public Thread thread;

    @Override
    public final void cancel() {
        // Before started is set, cancelling does nothing, so isDisposed keeps returning false.
        if (this.started) {
            this.disposed = true;
            Thread thread = this.thread;
            if (thread != null) {
                thread.interrupt();
            }
        }
    }

    @Override
    public final void dispose() {
        cancel();
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }
}
