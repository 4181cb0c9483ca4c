/*
 * Declares no members, so any class can implement it without adding methods.
 */
package com.vk.superapp.browser.internal.utils;

public interface VkUiPermissionsHandler {

}
