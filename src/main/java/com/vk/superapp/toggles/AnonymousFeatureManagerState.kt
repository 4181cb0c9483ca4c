/*
 * Carries the anonymous feature settings and two flags that choose whether a sync follows init,
 * and how.
 */
package com.vk.superapp.toggles

import com.vk.superapp.core.SuperappConfig

data class AnonymousFeatureManagerState(
    val anonymousFeatureSettings: SuperappConfig.AnonymousFeatureSettings,
    val isSyncWithInit: Boolean = false,
    val trySyncForce: Boolean = false
)
