/*
 * Declares no members, so any class can implement it without adding methods.
 */
package com.vk.superapp.browser.internal.ui.shortcats;

public interface ShortcutContract$View {

}
