/*
 * Defines a key-value store for feature toggles with string values, a version number, a hash and a
 * ToggleStorageHelper, where most accessors take a flag that selects cached data. EMPTY is a
 * placeholder in which every overridden method and property accessor except helper calls log()
 * first. In non-release builds log() throws IllegalStateException through error, so those members
 * never finish. In release builds it only logs, and the members then return neutral values (an
 * empty string, false or zero) or do nothing.
 */
package com.vk.toggle

import com.vk.core.apps.BuildInfo
import com.vk.log.L
import com.vk.toggle.internal.storage.ToggleStorageHelper

public interface FeatureStorage {

    public fun read(key: String, useCachedData: Boolean): String?

    public fun readForEach(callback: (StorageEntry) -> Unit, useCachedData: Boolean)

    public fun write(key: String, value: String, useCachedData: Boolean)

    public fun remove(key: String, useCachedData: Boolean)

    public fun contains(key: String, useCachedData: Boolean): Boolean

    public var version: Int

    public fun removeAll(exception: String)

    public val helper: ToggleStorageHelper

    public var hash: Long

    /**
     * Holds one key and its value, the form in which readForEach passes entries to its callback.
     */
    public data class StorageEntry(val key: String, val value: String)

    public companion object {
        public val EMPTY: FeatureStorage = object : FeatureStorage {

            // Created once with EMPTY itself as the storage, and reading it never calls log().
            override val helper: ToggleStorageHelper = ToggleStorageHelper(this)

            private fun log() {
                if (!BuildInfo.isReleaseApp()) {
                    // error throws, so in non-release builds none of the return statements after
                    // log() are reached.
                    error("Access to an empty FeatureStorage is prohibited. It looks like you accessed the ToggleManager before calling the init() method.")
                } else {
                    L.e("Access to an empty FeatureStorage is prohibited. It looks like you accessed the ToggleManager before calling the init() method.")
                }
            }

            override fun read(key: String, useCachedData: Boolean): String? {
                log()
                // A release-build read yields an empty string rather than null.
                return ""
            }

            // The callback is never invoked.
            override fun readForEach(callback: (StorageEntry) -> Unit, useCachedData: Boolean) {
                log()
            }

            override fun write(key: String, value: String, useCachedData: Boolean) {
                log()
            }

            override fun remove(key: String, useCachedData: Boolean) {
                log()
            }

            override fun contains(key: String, useCachedData: Boolean): Boolean {
                log()
                // It reports no key as present, even when read would return a value for that key.
                return false
            }

            override var version: Int
                get() {
                    log()
                    return 0
                }
                set(value) {
                    log()
                }

            override fun removeAll(exception: String) {
                log()
            }

            override var hash: Long
                get() {
                    log()
                    return 0
                }
                set(value) {
                    log()
                }
        }
    }

}
