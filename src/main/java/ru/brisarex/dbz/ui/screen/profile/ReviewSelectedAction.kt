/*
 * A review-click callback that stores the chosen review in the profile view model before running
 * onReview.
 */
package ru.brisarex.dbz.ui.screen.profile

import ru.brisarex.dbz.data.Review
import ru.brisarex.dbz.viewmodels.ProfileViewModel

class ReviewSelectedAction(private val profileViewModel: ProfileViewModel, private val onReview: () -> Unit) : (Review) -> Unit {
    override fun invoke(review: Review) {
        profileViewModel.changeReview(review)
        onReview()
    }

}
