/*
 * Groups the inputs for a toggle manager config: the sync-on-init flag, the feature set builder
 * and the update source factory.
 */
package com.vk.superapp.toggles

import com.vk.toggle.FeatureManager
import com.vk.toggle.garbage.FeatureSet
import com.vk.toggle.internal.ToggleManager

class AnonymousFeatureManagerConfigFactory(
    val syncWithInit: Boolean,
    val featuresProvider: (ToggleManager) -> FeatureSet,
    val featureSourceProvider: () -> FeatureManager.FeatureUpdateSource
)
