/*
 * Carries a review grade and optional text, with no Realm binding.
 */
package ru.brisarex.dbz.data

class ReviewData(
        val grade: Int,
        val text: String?
)
