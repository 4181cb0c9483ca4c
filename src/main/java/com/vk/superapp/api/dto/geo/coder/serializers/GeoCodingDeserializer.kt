/*
 * Marker type for Gson deserializers whose result type extends VkUiFailureInfo.
 */
package com.vk.superapp.api.dto.geo.coder.serializers

import com.google.gson.JsonDeserializer
import com.vk.superapp.browser.utils.VkUiFailureInfo

internal interface GeoCodingDeserializer<T: VkUiFailureInfo>: JsonDeserializer<T>
