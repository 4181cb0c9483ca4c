/*
 * Wraps raw JSON launch parameters; equality compares JSONObject references.
 */
package com.vk.superapp.api.dto.app

import org.json.JSONObject

data class AppLaunchParams(val json: JSONObject)
