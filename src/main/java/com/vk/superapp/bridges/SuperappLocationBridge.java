/*
 * Declares an empty location bridge type, implemented by the default location bridge.
 */
package com.vk.superapp.bridges;

public interface SuperappLocationBridge {
}
