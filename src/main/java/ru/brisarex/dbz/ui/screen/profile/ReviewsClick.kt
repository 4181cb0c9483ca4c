/*
 * Wraps a no-argument reviews callback and forwards each invocation to it.
 */
package ru.brisarex.dbz.ui.screen.profile

class ReviewsClick(private val onReviews: () -> Unit) : () -> Unit {

    override fun invoke() {
        onReviews()
    }

}
