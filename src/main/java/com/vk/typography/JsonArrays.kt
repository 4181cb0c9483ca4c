package com.vk.typography

import org.json.JSONArray

/**
 * The items as a JSON array, in order; each goes in as JSONArray.put takes it (a JSONObject, a
 * string, a number...).
 */
fun Iterable<*>.toJSONArray(): JSONArray {
    val array = JSONArray()
    forEach { array.put(it) }
    return array
}
