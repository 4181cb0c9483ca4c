/*
 * Wraps the list of AddressSuggestion items returned for a suggestion request.
 */
package ru.brisarex.dbz.data

class SuggestionsResponse(val suggestions: List<AddressSuggestion>)
