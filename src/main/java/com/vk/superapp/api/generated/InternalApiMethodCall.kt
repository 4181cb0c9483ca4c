/*
 * Describes one API request: a method name, a response parser, a fixed version string, and a
 * string-to-string parameter map filled by the addParam overloads. Each overload validates and
 * converts its value before storing it under the name, replacing any earlier value.
 */
package com.vk.superapp.api.generated

import com.vk.common.api.generated.ApiMethodCall
import com.vk.common.api.generated.ApiResponseParser
import com.vk.dto.common.id.UserId

class InternalApiMethodCall<T>(
    private val methodName: String,
    private val parser: ApiResponseParser<T>
) : ApiMethodCall<T> {
    override fun getMethodName(): String = methodName
    override fun getParser(): ApiResponseParser<T> = parser
    override fun getApiVersion(): String = "5.220"
    private val params: HashMap<String, String> = hashMapOf()
    override fun getParamsMap(): HashMap<String, String> = params

    fun addParam(value: Int, min: Int = Int.MIN_VALUE, max: Int = Int.MAX_VALUE, name: String) {
        // The bounds are inclusive: addParam(5, 1, 3, "n") throws and stores nothing.
        if (value !in min..max) throw IllegalArgumentException("Param $name not in $min..$max")
        params[name] = value.toString()
    }

    fun addParam(name: String, id: UserId?, min: Long = Long.MIN_VALUE, max: Long = Long.MAX_VALUE) {
        // A null id is skipped silently, so the key stays absent.
        if (id != null) {
            if (id.value !in min..max) throw IllegalArgumentException("Param $name not in $min..$max")
            params[name] = id.value.toString()
        }
    }

    fun addParam(name: String, value: Boolean) {
        params[name] = (if (value) 1 else 0).toString()
    }

    // Checks the length of the string, not its value.
    fun addParam(min: Int, max: Int, name: String, value: String?) {
        if (value != null) {
            if (value.length !in min..max) throw IllegalArgumentException("Param $name not in $min..$max")
            params[name] = value
        }
    }

    fun addParam(name: String, values: Iterable<*>) {
        // Elements are joined via toString, so listOf(1, 2) becomes "1,2". The length range
        // 0..Int.MAX_VALUE never rejects anything.
        addParam(min = 0, max = Int.MAX_VALUE, name = name, values.joinToString(separator = ","))
    }
}
