/*
 * Builds a Gson for orders whose dates carry milliseconds and a numeric zone offset.
 */
package ru.garrobex.dbz.viewmodels

import com.google.gson.Gson
import com.google.gson.GsonBuilder

internal fun createOrderGson(): Gson {
    val orderGsonBuilder = GsonBuilder()
    orderGsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
    val orderGson = orderGsonBuilder.create()
    return orderGson
}
