/*
 * Declares an empty UI image bridge type with no methods to implement.
 */
package com.vk.superapp.bridges;

public interface SuperappUiImageBridge {
}
