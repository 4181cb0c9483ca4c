/*
 * Pairs a complaint type key with its title, as read from a response.
 */
package ru.brisarex.dbz.data.models.response

data class ComplaintTypes(val type: String, val title: String)
