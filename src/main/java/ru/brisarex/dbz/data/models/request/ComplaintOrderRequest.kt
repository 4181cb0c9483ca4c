/*
 * Pairs a required order id with a nullable type and comment.
 */
package ru.brisarex.dbz.data.models.request

data class ComplaintOrderRequest(val orderId: String, val type:String?,val comment:String?)
