/*
 * Wraps ToggleManager for toggles that are read without a logged-in account. init substitutes a
 * fixed uid when none is given. isFeatureEnabled guards reads against the isLoggedIn callback.
 * trySync validates toggle keys, then applies updates from featureSource while holding this
 * object's monitor, the same lock that the synchronized init takes.
 */
package com.vk.toggle.anonymous

import android.text.TextUtils
import com.vk.core.apps.BuildInfo
import com.vk.toggle.FeatureManager
import com.vk.toggle.anonymous.SakFeatures.Type.*
import com.vk.toggle.internal.ToggleManager
import kotlin.concurrent.read

class AnonymousFeatureManager(
    val isLoggedIn: () -> Boolean
) : ToggleManager() {

    companion object {
        // Toggles that may still be read while a user is logged in
        val anonymousFeatures: List<FeatureManager.FeatureType> = listOf(
            FEATURE_TEST_ANONYMOUS_TOGGLE,
            FEATURE_VKC_SMARTFLOW_TRUSTED_HASH,
            FEATURE_VKC_SMARTFLOW_SUPPORTED_WAYS,
            FEATURE_VKC_SMARTFLOW_MULTIACCOUNT,

        FEATURE_REFRESH_CAPTCHA,
            FEATURE_CAPTCHA_IMAGE_RATIO,
            FEATURE_VKC_USE_MULTI_SILENT_REQUEST_IPC,
            FEATURE_CAPTCHA_LOADER,
            FEATURE_VKC_TOGGLES_HASH_ENABLED
        )
    }

    val syncAllowed = true

    @Synchronized
    override fun init(config: Config) {
        // TextUtils.isEmpty is true for both null and "", so either case becomes uid "anonymous".
        if (TextUtils.isEmpty(config.uid)) {
            super.init(config.copy(uid = "anonymous"))
        } else {
            super.init(config.copy())
        }
    }

    override fun isFeatureEnabled(type: FeatureManager.FeatureType): Boolean {
        // Throws only when all three hold: a user is logged in, BuildInfo.isReleaseApp() is false,
        // and the type is not in anonymousFeatures; release builds never throw here.
        if (isLoggedIn.invoke() && !BuildInfo.isReleaseApp() && type !in anonymousFeatures) {
            throw IllegalStateException("Access to Anonymous toggles when user is logged in. ${type.key}")
        }
        return super.isFeatureEnabled(type)
    }

    fun trySync(singleStart: Boolean) {
        // Syncing continues only when state equals 1, read under syncLock's read lock.
        val isSyncQueued = syncLock.read {
            state == 1
        }
        if (!isSyncQueued) return
        if (!syncAllowed && singleStart) return

        synchronized(this) {
            val toggles = supportedToggles()
            // Rejects a key with leading or trailing whitespace, such as " vkc_x", before any
            // updates are fetched.
            toggles.toggleList.firstOrNull { it.key.trim() != it.key }?.let {
                throw IllegalToggleException(it.key)
            }
            val updates = featureSource.getUpdates(toggles)
            sync(updates)
        }
    }
}
