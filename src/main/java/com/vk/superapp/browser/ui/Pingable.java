package com.vk.superapp.browser.ui;

import io.reactivex.rxjava3.core.Single;

public interface Pingable<T> {
    /**
     * Pings once; the Single emits this pingable after the answer is stored.
     */
    Single<Pingable<T>> nextPing();

    T value();

    boolean needToContinue();
}
