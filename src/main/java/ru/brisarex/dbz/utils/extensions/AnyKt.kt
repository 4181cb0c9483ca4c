/*
 * Serializes any object to a JSON string, creating a new default Gson for each call.
 */
package ru.brisarex.dbz.utils.extensions

import com.google.gson.Gson

fun Any.toJson(): String = Gson().toJson(this)
