/*
 * Declares an empty ad bridge type, implemented here by the stub.
 */
package com.vk.superapp.bridges;

public interface SuperappAdBridge {
}
