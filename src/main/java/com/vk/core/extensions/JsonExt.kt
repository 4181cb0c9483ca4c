@file:JvmName("JsonExtKt")

package com.vk.core.extensions

import org.json.JSONException
import org.json.JSONObject

// Each getter gives null when the key is absent or holds JSON null.
fun JSONObject.getStringOrNull(name: String): String? = if (isNull(name)) null else optString(name)

fun JSONObject.getOptStringOrNull(name: String): String? = getStringOrNull(name)

fun getOptStringOrNull(name: String, json: JSONObject): String? = json.getStringOrNull(name)

fun JSONObject.getIntOrNull(name: String): Int? = if (isNull(name)) null else optInt(name)

fun getIntOrNull(name: String, json: JSONObject): Int? = json.getIntOrNull(name)

fun JSONObject.getLongOrNull(name: String): Long? = if (isNull(name)) null else optLong(name)

fun getBooleanOrNull(name: String, json: JSONObject): Boolean? = if (json.isNull(name)) null else json.optBoolean(name)

/** The array's entries as strings, in order (each by optString: a JSON null reads as "null"). */
fun org.json.JSONArray.toStringList(): List<String> = List(length()) { optString(it) }

/** The int under [name]; throws JSONException when it is missing or not a number. */
@Throws(JSONException::class)
fun getInt(json: JSONObject, name: String): Int = json.getInt(name)
