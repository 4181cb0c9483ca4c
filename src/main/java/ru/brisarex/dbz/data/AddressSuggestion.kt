/*
 * Holds one address suggestion: its short value, full unrestricted value and extra SuggestionData.
 */
package ru.brisarex.dbz.data

class AddressSuggestion(
    val value: String,
    val unrestrictedValue: String,
    val data: SuggestionData,
)
