/*
 * Holds an optional latitude and longitude; both default to null.
 */
package ru.brisarex.dbz.data

class SuggestionData(
        val geoLat: Double? = null,
        val geoLon: Double? = null
)
