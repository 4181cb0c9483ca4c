/*
 * Shows a user's reviews in a scrolling list under a toolbar, reading the reviews and the user
 * from ProfileViewModel as Compose state. The user and the reviews are fetched on the first
 * composition and again from the ResumeHandler block. A header item shows rating statistics. Each
 * review then appears with its answer, if any, and tapping a user calls changeUser before onUser.
 */
package ru.brisarex.dbz.ui.screen.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import info.dombezzabot.client.R
import ru.brisarex.dbz.ui.base.Separator
import ru.brisarex.dbz.ui.base.SheetToolbar
import ru.brisarex.dbz.utils.extensions.ResumeHandler
import ru.brisarex.dbz.viewmodels.ProfileViewModel

/**
 * Экран списка отзывов пользователя.
 */
@Composable
fun ReviewListScreen(
    viewModel: ProfileViewModel,
    onBack: () -> Unit,
    onUser: () -> Unit
) {
    val reviews = viewModel.reviews.collectAsState()
    val user = viewModel.user.collectAsState()

    // Keyed on Unit, so this runs once while the screen stays in composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.fetchUser()
        viewModel.fetchUserReviews()
    }

    ResumeHandler {
        viewModel.fetchUser()
        viewModel.fetchUserReviews()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top
    ) {
        SheetToolbar(
            title = stringResource(R.string.reviews_and_marks),
            backClickListener = onBack
        )

        LazyColumn(
            modifier = Modifier.fillMaxSize()
        ) {
            item {
                // Statistics are skipped when the user or their rating is null, but the separator
                // below is still drawn.
                user.value?.rating?.let { ratingObj ->
                    ReviewStatisticsView(
                        rating = ratingObj
                    )
                }

                Separator(startIndent = 16.dp)
            }

            // The count is taken from the current list, and reading reviews.value here recomposes
            // the list whenever the flow emits.
            items(reviews.value.count()) { index ->
                ReviewView(
                    review = reviews.value[index],
                    isShort = false,
                    onUser = {
                        viewModel.changeUser(it)

                        onUser()
                    }
                )

                // The answer sits in the same list item as its parent review, indented by 50dp, so
                // the two scroll as one row.
                reviews.value[index].answer?.let {
                    ReviewView(
                        review = it,
                        isShort = false,
                        modifier = Modifier.padding(start = 50.dp),
                        isAnswer = true,
                        onUser = {
                            viewModel.changeUser(it)

                            onUser()
                        }
                    )
                }

                Separator(startIndent = 16.dp)
            }
        }
    }
}
