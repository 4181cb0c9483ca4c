/*
 * Pairs an Android component name with an integer weight.
 */
package com.vk.silentauth.client

import android.content.ComponentName

data class VkExternalAuthProviderInfo(val componentName: ComponentName, val weight: Int)
