/*
 * Presenter contract for the community picker; pickGroup receives the chosen AppsGroupsContainer.
 */
package com.vk.superapp.browser.internal.ui.communitypicker;

import com.vk.superapp.api.dto.app.AppsGroupsContainer;

public interface VkCommunityPickerContract$Presenter {
    void pickGroup(AppsGroupsContainer group);
}
