/*
 * Declares an empty UI design bridge type, implemented by the default design bridge.
 */
package com.vk.superapp.bridges;

public interface SuperappUiDesignBridge {
}
