/*
 * Sealed set of parcelable entry points for the multi-account flow, each subclass fixing its own
 * sourceId string and carrying a withOnboarding flag that defaults to false. Every subclass is a
 * @Parcelize data class, and @JvmOverloads adds a no-argument constructor for Java callers.
 */
package com.vk.superapp.multiaccount.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only withOnboarding is a constructor property of the subclasses, so it alone is parceled and
 * compared by the generated equals. sourceId is supplied again by the subclass constructor.
 */
sealed class MultiAccountEntryPoint(val sourceId: String, open val withOnboarding: Boolean) : Parcelable {
    @Parcelize
    data class LK @JvmOverloads constructor(override val withOnboarding: Boolean = false) : MultiAccountEntryPoint(
        sourceId = "lk_vkid",
        withOnboarding = withOnboarding
    )

    @Parcelize
    data class Deeplink @JvmOverloads constructor(override val withOnboarding: Boolean = false) : MultiAccountEntryPoint(
        sourceId = "deeplink",
        withOnboarding = withOnboarding
    )

    @Parcelize
    data class ProfileMenu @JvmOverloads constructor(override val withOnboarding: Boolean = false) : MultiAccountEntryPoint(
        sourceId = "profile",
        withOnboarding = withOnboarding
    )

    @Parcelize
    data class Miniapp @JvmOverloads constructor(override val withOnboarding: Boolean = false) : MultiAccountEntryPoint(
        sourceId = "web_app",
        withOnboarding = withOnboarding
    )

    @Parcelize
    data class SettingsLogout @JvmOverloads constructor(override val withOnboarding: Boolean = false) : MultiAccountEntryPoint(
        sourceId = "settings-logout",
        withOnboarding = withOnboarding
    )

    @Parcelize
    data class Unknown @JvmOverloads constructor(override val withOnboarding: Boolean = false) : MultiAccountEntryPoint(
        sourceId = "unknown",
        withOnboarding = withOnboarding
    )
}
