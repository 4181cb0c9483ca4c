/*
 * Plain holder for a price, a comment and optional image strings.
 */
package ru.brisarex.dbz.data

class RespondData(
    val price: Int,
    val comment: String,
    val images: List<String>? = null,
)
