/*
 * Holds one optional integer value, null when none is given.
 */
package ru.brisarex.dbz.data.models.request

data class Discount(
    val value:Int? = null
)
