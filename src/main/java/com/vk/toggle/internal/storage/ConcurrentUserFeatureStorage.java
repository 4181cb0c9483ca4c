/*
 * Holds toggles keyed by string in a ConcurrentHashMap that starts empty. Readers and writers may
 * use it concurrently without extra locking, and it rejects null keys and null values.
 */
package com.vk.toggle.internal.storage;

import com.vk.toggle.FeatureManager;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.MapsKt;

public final class ConcurrentUserFeatureStorage {
    public final ConcurrentHashMap<String, FeatureManager.Toggle> features = new ConcurrentHashMap<>(MapsKt.emptyMap());

    public ConcurrentUserFeatureStorage(int i) {
    }
}
