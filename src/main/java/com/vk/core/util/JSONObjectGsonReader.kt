package com.vk.core.util

import com.google.gson.stream.JsonReader
import org.json.JSONObject
import java.io.StringReader

// Lets Gson read a response that has already been parsed into a JSONObject.
class JSONObjectGsonReader(json: JSONObject) : JsonReader(StringReader(json.toString()))
