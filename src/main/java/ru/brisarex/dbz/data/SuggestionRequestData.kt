/*
 * Address suggestion request for query; by default it asks for 10 results within one default
 * LocationRestriction.
 */
package ru.brisarex.dbz.data

class SuggestionRequestData(
        val query: String,
        val count: Int = 10,
        val locations: List<LocationRestriction> = arrayListOf(LocationRestriction())
)
