package com.vk.superapp.browser.ui;

import io.reactivex.rxjava3.internal.operators.single.SingleMap;

public interface Pingable<T> {
    /**
     * Returns a raw SingleMap, so its element type is unchecked.
     */
    SingleMap nextPing();

    Order value();

    boolean needToContinue();
}
