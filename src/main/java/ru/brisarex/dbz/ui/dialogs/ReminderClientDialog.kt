/*
 * Shows a client reminder sheet with a large centred heading from string resources, a single
 * icon-and-text ReminderLine, and one confirmation button. The caller's onClick is the only way
 * out of the sheet. Everything is laid out top to bottom in one Column, and all text and images
 * come from resource ids.
 */
package ru.brisarex.dbz.ui.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import ru.brisarex.dbz.ui.base.BaseButton
import ru.brisarex.dbz.ui.widgets.ReminderLine

@Composable
fun ReminderClientDialog(
    onClick: () -> Unit,
) {
    // navigationBarsPadding insets the whole sheet so the button stays above the system navigation
    // bar when the sheet is drawn edge to edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
    ) {
        Text(
            text = stringResource(id = R.string.client_reminder),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 40.dp,
                    top = 43.dp,
                    end = 40.dp,
                    bottom = 0.dp
                ),
            color = MaterialTheme.colors.onBackground,
            fontStyle = null,
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        // The inner Column adds 16dp side padding around the reminder rows; ReminderLine receives
        // resource ids, not resolved strings or painters.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            ReminderLine(
                image = R.drawable.ic_doc_24_filled,
                text = R.string.reminder_1
            )
        }
        Spacer(modifier = Modifier.height(36.dp))
        // The bottom padding on the button, together with the navigation bar inset, keeps it clear
        // of the screen edge.
        BaseButton(
            text = stringResource(R.string.good),
            onClick = { onClick() },
            modifier = Modifier.padding(bottom = 16.dp)
        )
    }
}
