/*
 * Implements the UI design bridge with one flag, always false, set in the constructor.
 */
package com.vk.superapp.bridges;

public final class DefaultSuperappUiDesignBridge implements SuperappUiDesignBridge {
    public final boolean defaultFlag;

    public DefaultSuperappUiDesignBridge() {
        defaultFlag = false;
    }
}
