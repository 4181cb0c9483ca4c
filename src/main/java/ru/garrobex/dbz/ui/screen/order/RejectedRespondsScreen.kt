/*
 * Shows the rejected responds held in OrderViewModel.responds as a scrolling list, or a centered
 * image and text placeholder when that list is empty. The screen asks the view model to fetch
 * rejected responds once when it enters composition and again through ResumeHandler, and it
 * redraws whenever the collected state changes. Each row is drawn by RespondView with empty or
 * null handlers. Chat and user clicks go back to the caller, and a user click first passes its
 * value to ProfileViewModel.
 */
package ru.garrobex.dbz.ui.screen.order

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import info.dombezzabot.client.R
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.data.Respond
import ru.brisarex.dbz.ui.base.Separator
import ru.brisarex.dbz.ui.base.Toolbar
import ru.brisarex.dbz.ui.theme.getSeparatorLightColor
import ru.brisarex.dbz.utils.extensions.ResumeHandler
import ru.brisarex.dbz.viewmodels.ProfileViewModel

@Composable
fun RejectedRespondsPlaceholder() {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The image has no content description, so it is purely decorative. Both children override
        // the column's Start alignment to center themselves horizontally.
        Image(
            painter = painterResource(R.drawable.rejected_responds),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        Text(
            text = stringResource(R.string.no_rejected_responds),
            modifier = Modifier
                .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                .align(Alignment.CenterHorizontally),
            color = MaterialTheme.colors.onBackground,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

@ExperimentalMaterialApi
@Composable
fun RejectedRespondsScreen(
    onBack: () -> Unit,
    viewModel: OrderViewModel,
    profileViewModel: ProfileViewModel,
    onChat: (Respond) -> Unit,
    onUser: () -> Unit
) {
    // Collecting the flow as state means that when a fetch updates the list, the screen redraws
    // with the new responds.
    val responds = viewModel.responds.collectAsState()
    // Because it is keyed on Unit, this effect runs once each time the screen enters composition,
    // not on every recomposition.
    LaunchedEffect(key1 = Unit) {
        viewModel.fetchRejectedResponds()
    }
    ResumeHandler {
        viewModel.fetchRejectedResponds()
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top
    ) {
        Toolbar(
            title = stringResource(R.string.rejected_responds),
            backClickListener = onBack
        )
        // Whenever the collected list is empty, the placeholder takes the place of the whole list
        // below the toolbar.
        if (responds.value.isEmpty()) {
            RejectedRespondsPlaceholder()
        } else {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize(),
                contentPadding = PaddingValues(bottom = 12.dp)
            ) {
                // A 12 dp separator comes before every row, including the first, so the first row
                // is also set apart from the toolbar.
                items(responds.value.size) { index ->
                    Separator(
                        color = getSeparatorLightColor(colors = MaterialTheme.colors),
                        thickness = 12.dp
                    )
                    // Rejected responds are shown read-only: no action buttons
                    RespondView(
                        responds.value[index],
                        {},
                        null,
                        null,
                        onChat,
                        {
                            // The user is set on the profile view model before onUser is called,
                            // so the view model already holds that user when onUser runs.
                            profileViewModel.changeUser(it)
                            onUser()
                        },
                        {},
                        true
                    )
                }
                // This adds 24 dp after the last row, on top of the 12 dp bottom content padding,
                // for 36 dp of space in total.
                item {
                    Spacer(
                        modifier = Modifier.height(24.dp)
                    )
                }
            }
        }
    }
}
