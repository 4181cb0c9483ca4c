/*
 * An empty view contract for the community picker that declares no methods.
 */
package com.vk.superapp.browser.internal.ui.communitypicker;

public interface VkCommunityPickerContract$View {}
