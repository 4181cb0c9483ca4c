/*
 * Declares an open class that takes a FeatureManager but neither stores nor uses it.
 */
package com.vk.toggle.debug

import com.vk.toggle.FeatureManager

open class UserToggleManager(
    featureManager: FeatureManager
)
