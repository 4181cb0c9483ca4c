/*
 * Declares an empty account manager bridge type with no methods to implement.
 */
package com.vk.superapp.bridges;

public interface SuperappAccountManagerBridge {
}
