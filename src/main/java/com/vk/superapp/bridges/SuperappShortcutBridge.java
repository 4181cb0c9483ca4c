/*
 * Declares an empty shortcut bridge type with no members to implement.
 */
package com.vk.superapp.bridges;

public interface SuperappShortcutBridge {
}
