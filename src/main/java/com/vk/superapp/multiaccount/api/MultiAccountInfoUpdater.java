/*
 * Declares no fields or methods beyond a no-argument constructor.
 */
package com.vk.superapp.multiaccount.api;

import java.util.concurrent.CopyOnWriteArrayList;

public final class MultiAccountInfoUpdater {

    public MultiAccountInfoUpdater() {
        new CopyOnWriteArrayList<>();
    }
}
