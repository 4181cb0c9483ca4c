package com.vk.core.extensions

import org.json.JSONException
import org.json.JSONObject

/** The int under [name]; throws JSONException when it is missing or not a number. */
@Throws(JSONException::class)
fun getInt(json: JSONObject, name: String): Int = json.getInt(name)
