/*
 * Draws a full-width, 48 dp tall clickable row with a plus icon and a label, for starting a new
 * task. The label can quote the current search text.
 */
package ru.brisarex.dbz.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R

/**
 * The label defaults to a localized string resource, and onClick fires on a tap anywhere in the
 * row, not just on the icon.
 */
@Composable
fun AddTaskView(
    text: String = stringResource(R.string.add_own_task),
    searchString: String? = null,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative, so it has no content description and accessibility services skip
        // it.
        Image(
            painterResource(id = R.drawable.ic_plus_filled),
            contentDescription = null,
            modifier = Modifier.padding(horizontal = 23.dp)
        )
        // With text "Add" and searchString "milk" the label reads Add «milk»; a null searchString
        // leaves the label unchanged.
        val text = buildAnnotatedString {
            append(text)
            searchString?.let {
                append(" «$it»")
            }
        }
        // Weight 1 gives the label all the row width left after the padded icon.
        Text(
            modifier = Modifier
                .weight(1F),
            text = text,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            color = MaterialTheme.colors.primary,
        )
    }
}
