/*
 * Pairs a required customer id with a nullable type and comment.
 */
package ru.brisarex.dbz.data.models.request

data class ComplaintCustomerRequest(val customerId: String, val type:String?,val comment:String?)
