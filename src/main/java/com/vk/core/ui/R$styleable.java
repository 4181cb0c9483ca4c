/*
 * Exposes a single-element int array under the name ButtonBarLayout.
 */
package com.vk.core.ui;

public final class R$styleable {
    public static final int[] ButtonBarLayout = {2130968627};
}
