/*
 * Shows one review in full below a toolbar whose back button calls onBack. The review comes from
 * ProfileViewModel and falls back to the current order in BaseOrderViewModel. Picking a user
 * inside the review goes through ProfileViewModel before onUser is called.
 */
package ru.brisarex.dbz.ui.screen.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import info.dombezzabot.client.R
import ru.brisarex.dbz.ui.base.SheetToolbar
import ru.brisarex.dbz.viewmodels.BaseOrderViewModel
import ru.brisarex.dbz.viewmodels.ProfileViewModel

@Composable
fun ReviewScreen(
    viewModel: ProfileViewModel,
    orderViewModel: BaseOrderViewModel,
    onBack: () -> Unit,
    onUser: () -> Unit
) {
    // The initial value is null, so until currentOrder emits, only currentReview can supply the
    // review below.
    val order = orderViewModel.currentOrder.collectAsState(null).value
    // The review picked through changeReview comes first, then the current order's. With neither
    // this throws instead of rendering.
    val review = viewModel.currentReview.collectAsState().value ?: order?.review
        ?: throw IllegalStateException("Navigated to review screen without valid review")
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SheetToolbar(
            title = stringResource(id = R.string.review),
            backClickListener = onBack
        )
        // isShort is false and the modifier scrolls vertically, so the whole review is laid out.
        // changeUser runs first so the chosen user is already stored when onUser fires.
        ReviewView(
            review,
            isShort = false,
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            onUser = { user ->
                viewModel.changeUser(user)
                onUser()
            }
        )
    }
}
