/*
 * Three availability states, each carrying a fixed int: GONE 0, ENABLED 1, DISABLED 2.
 */
package com.vk.auth.verification.method_selection.impl;

public enum TypeAvailability {
    GONE(0),
    ENABLED(1),
    DISABLED(2);

    public final int value;

    TypeAvailability(int i) {
        this.value = i;
    }
}
