/*
 * Describes one API request: its method name, the parser for its reply, a fixed API version string
 * and a map of string parameters. The addParam overloads fill that map, and collections are
 * flattened to comma-separated text before they are stored.
 */
package com.vk.common.api.generated

import com.vk.dto.common.id.UserId

/**
 * Internal method call item representation.
 *
 * Used to store parameters of API requests.
 */
class InternalApiMethodCall<T>(
    private val methodName: String,
    private val parser: ApiResponseParser<T>
) : ApiMethodCall<T> {
    override fun getMethodName(): String = methodName
    override fun getParser(): ApiResponseParser<T> = parser
    override fun getApiVersion(): String = "5.220"

    private val paramsMap: HashMap<String, String> = hashMapOf()
    override fun getParamsMap(): HashMap<String, String> = paramsMap

    fun addParam(key: String, value: String) {
        require(value.length in 0..Int.MAX_VALUE) {
            "Param $key not in ${0}..${Int.MAX_VALUE}"
        }
        // Adding a key that is already present overwrites its earlier value.
        paramsMap[key] = value
    }

    fun addParam(key: String, value: Iterable<Any>) {
        addParam(key, value.joinToString(","))
    }
    
    /**
     * Each id is checked to be positive before joining. For example, ids 5 and 7 give "5,7", while
     * an id of 0 throws IllegalArgumentException.
     */
    fun addParam(key: String, value: List<UserId>) {
        addParam(key, value.joinToString(",") { id ->
            val long = id.value
            require(long in 1L..Long.MAX_VALUE) {
                "Param $key not in ${1L}..${Long.MAX_VALUE}"
            }
            long.toString()
        })
    }
}
