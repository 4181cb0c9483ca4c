/*
 * Names the single city a location is restricted to; it defaults to Уфа.
 */
package ru.brisarex.dbz.data

class LocationRestriction(
    val city: String = "Уфа",
)
