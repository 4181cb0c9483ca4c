/*
 * An empty view contract for the friends picker that declares no methods.
 */
package com.vk.superapp.browser.internal.ui.friends;

public interface VkFriendsPickerContract$View {}
