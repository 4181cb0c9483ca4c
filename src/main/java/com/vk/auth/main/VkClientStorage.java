/*
 * Contract for loading and saving a ProfileShortInfo for the client.
 */
package com.vk.auth.main;

import com.vk.superapp.api.dto.account.ProfileShortInfo;

public interface VkClientStorage {
    ProfileShortInfo getProfileInfo();
    void saveProfileInfo(ProfileShortInfo info);
}
