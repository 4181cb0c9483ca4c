/*
 * Marker type for Gson serializers whose source type extends VkUiFailureInfo.
 */
package com.vk.superapp.api.dto.geo.coder.serializers

import com.google.gson.JsonSerializer
import com.vk.superapp.browser.utils.VkUiFailureInfo

internal interface GeoCodingSerializer<T: VkUiFailureInfo>: JsonSerializer<T>
