package com.vk.auth.modal.base

import java.util.Locale

/**
 * Formats one scope title for the comma-joined scope list of a row: titles are capitalised
 * ("Друзья"), so each is lower-cased and the joined text gets its first letter back with
 * firstCharToUpper.
 */
internal object ScopeItemFormatter {
    val formatter: (String) -> CharSequence = { it.lowercase(Locale.getDefault()) }
}
