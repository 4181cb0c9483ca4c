/*
 * Pairs a required worker id with a nullable type and comment.
 */
package ru.brisarex.dbz.data.models.request

data class ComplaintWorkerRequest(val workerId: String, val type:String?,val comment:String?)
