/*
 * Contract for named storages that keep toggle values and metadata as strings. Values can be read,
 * inserted and removed, some calls taking an extra boolean, while metadata can only be read and
 * inserted.
 */
package com.vk.toggle.internal.storage;

import java.util.ArrayList;

public interface FeatureRepository {
    ArrayList readAll(String storage, boolean flag);

    String readMeta(String storage, String key);

    String readValueFrom(String storage, String key, boolean flag);

    void insertMeta(String storage, String key, String value);

    void insertValue(String storage, String key, String value, boolean flag);

    void removeValue(String storage, String key);

    void removeValue(String storage, String key, boolean flag);
}
