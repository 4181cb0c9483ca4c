package com.vk.superapp.api.internal

import com.vk.api.sdk.VKApiJSONResponseParser
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.VKMethodCall
import com.vk.dto.common.id.UserId
import org.json.JSONObject

/**
 * A VK API method call of the superapp: the method name, its parameters as strings, how it may be
 * authorised, and [parse], which turns the JSON answer into the result.
 *
 * Every value is stored as its string form; a later value for the same name replaces the earlier one.
 * param and addParam are the same; both argument orders, (name, value) and (value, name), occur.
 */
abstract class WebApiRequest<T>(val method: String?) {

    val params: LinkedHashMap<String, String> = LinkedHashMap()

    /** The call may go out without a user token. */
    @JvmField
    var allowNoAuth: Boolean = false

    /** The call goes out with the anonymous token. */
    @JvmField
    var isAnonymous: Boolean = false

    /** Turns the whole JSON answer of the method into the result. */
    @Throws(org.json.JSONException::class)
    abstract fun parse(json: JSONObject): T

    /** A null value leaves the parameter out. */
    fun param(name: String, value: String?) {
        if (value != null) params[name] = value
    }

    fun param(name: String, value: Int) = param(name, value.toString())

    fun param(name: String, value: Long) = param(name, value.toString())

    /** Booleans go out as 1 or 0. */
    fun param(name: String, value: Boolean) = param(name, if (value) "1" else "0")

    fun param(value: Int, name: String) = param(name, value)

    fun param(value: Long, name: String) = param(name, value)

    fun addParam(name: String, value: String?) = param(name, value)

    fun addParam(name: String, value: Int) = param(name, value)

    fun addParam(name: String, value: Long) = param(name, value)

    fun addParam(name: String, value: Boolean) = param(name, value)

    fun addParam(value: Int, name: String) = param(name, value)

    fun addParam(value: Long, name: String) = param(name, value)

    /** Ids go out comma-joined, e.g. "1,25". */
    fun addParam(name: String, ids: List<UserId>) = param(name, ids.joinToString(",") { it.value.toString() })

    /** An owner id; without a name it is sent as "owner_id". */
    @JvmOverloads
    fun addParam(id: UserId, name: String = "owner_id") = param(name, id.value.toString())

    /** Runs the call now with [manager] (anonymously if [isAnonymous]) and gives the parsed result. */
    fun execute(manager: VKApiManager): T {
        val builder = VKMethodCall.Builder().method(method.orEmpty()).version(manager.config.version).args(params)
        if (isAnonymous) builder.forceAnonymous()
        return manager.execute(builder.build(), object : VKApiJSONResponseParser<T> {
            override fun parse(jo: JSONObject): T = this@WebApiRequest.parse(jo)
        })
    }
}
