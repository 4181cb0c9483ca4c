/*
 * Stores a short profile in a private SharedPreferences file, with one string key per field plus a
 * userInfoExists flag. saveProfileInfo writes or removes every key in a single editor and applies
 * it; getProfileInfo rebuilds the profile only when the flag is set and returns null otherwise.
 */
package com.vk.auth.main;

import android.content.Context;
import android.content.SharedPreferences;

import com.vk.superapp.api.dto.account.ProfileShortInfo;

public final class VkClientStorageImpl implements VkClientStorage {
    public final SharedPreferences sharedPreferences;

    public VkClientStorageImpl(Context context) {
        this.sharedPreferences = context.getSharedPreferences("com.vk.superappkit.vkconnect", Context.MODE_PRIVATE);
    }

    @Override
    public ProfileShortInfo getProfileInfo() {
        // Presence depends on the flag alone: a profile saved with all-null fields still reads
        // back as a non-null object whose fields are null.
        boolean userInfoExists = this.sharedPreferences.getBoolean("userInfoExists", false);
        if (userInfoExists) {
            // The last two constructor arguments are always null here, so only name, phone,
            // photo200 and email survive a save-and-load round trip.
            return new ProfileShortInfo(this.sharedPreferences.getString("firstName", null), this.sharedPreferences.getString("lastName", null), this.sharedPreferences.getString("phone", null), this.sharedPreferences.getString("photo200", null), this.sharedPreferences.getString("email", null), null, null);
        }
        return null;
    }

    @Override
    public void saveProfileInfo(ProfileShortInfo info) {
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        if (info != null) {
            editor.putBoolean("userInfoExists", true)
                    .putString("firstName", info.getFirstName())
                    .putString("lastName", info.getLastName())
                    .putString("phone", info.getPhone())
                    .putString("photo200", info.getPhoto200())
                    .putString("email", info.getEmail());
        } else {
            // Saving null clears the flag and all five fields, so a later getProfileInfo returns
            // null.
            editor.remove("userInfoExists")
                    .remove("firstName")
                    .remove("lastName")
                    .remove("phone")
                    .remove("photo200")
                    .remove("email");
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this call already sees the change.
        editor.apply();
    }
}
