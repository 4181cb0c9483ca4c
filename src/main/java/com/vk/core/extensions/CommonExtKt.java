/*
 * Looks up a value by key in two parallel arrays, comparing keys by equality, with a null key
 * matching a null entry.
 */
package com.vk.core.extensions;

public final class CommonExtKt {
    public static String findCorrespondingValue(String key, String[] keys, String[] values) {
        // Only indices present in both arrays are searched and the first match wins; e.g. key "b",
        // keys {a, b, b}, values {1, 2} returns 2, and no match returns null.
        int min = Math.min(keys.length, values.length);
        for (int i = 0; i < min; i++) {
            String candidate = keys[i];
            if (key == null) {
                if (candidate == null) {
                    return values[i];
                }
            }
            if (key != null) {
                if (key.equals(candidate)) {
                    return values[i];
                }
            }
        }
        return null;
    }
}
