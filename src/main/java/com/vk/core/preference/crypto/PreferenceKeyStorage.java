/*
 * Stores raw key bytes as Base64 text in the EncryptedPreferenceMeta preferences, under
 * "encrypted_key." followed by the name.
 */
package com.vk.core.preference.crypto;

import com.vk.core.preference.Preference;

import kotlin.text.StringsKt;

public final class PreferenceKeyStorage implements KeyStorage {
    public PreferenceKeyStorage() {
    }

    @Override
    public final byte[] get(String name) {
        String string = Preference.getString("EncryptedPreferenceMeta", "encrypted_key.".concat(name), "");
        // A missing or blank entry reads as no key.
        if (StringsKt.isBlank(string)) {
            return null;
        }
        return OldEncryptedPreferenceKt.fromBase64(string);
    }

    @Override
    public final void set(String name, byte[] key) {
        // Passing null deletes the stored entry instead of writing one.
        if (key != null) {
            Preference.set("EncryptedPreferenceMeta", "encrypted_key.".concat(name), OldEncryptedPreferenceKt.toBase64(key));
            return;
        }
        Preference.remove("EncryptedPreferenceMeta", "encrypted_key.".concat(name));
    }
}
