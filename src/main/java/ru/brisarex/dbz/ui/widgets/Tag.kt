/*
 * Turns a status string into a coloured, bordered badge with an icon and a localized label. The
 * when expression picks a ContrastColorTheme for the status, and apply then lays out the badge
 * with that theme as receiver. The theme's mainColor colours the border and text, secondaryColor
 * fills the background, and title serves as both visible label and icon description.
 */
package ru.brisarex.dbz.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import ru.brisarex.dbz.data.ui.ContrastColorTheme
import ru.brisarex.dbz.ui.theme.DarkGray
import ru.brisarex.dbz.ui.theme.LightGrayBackground
import ru.brisarex.dbz.ui.theme.Orange
import ru.brisarex.dbz.ui.theme.OrangeSecondary
import ru.brisarex.dbz.ui.theme.Primary
import ru.brisarex.dbz.ui.theme.PrimarySecondary
import ru.brisarex.dbz.ui.theme.Purple
import ru.brisarex.dbz.ui.theme.PurpleSecondary
import ru.brisarex.dbz.ui.theme.Red
import ru.brisarex.dbz.ui.theme.RedSecondary
import ru.brisarex.dbz.ui.theme.Blue
import ru.brisarex.dbz.ui.theme.BlueSecondary
import ru.brisarex.dbz.utils.extensions.paddingHorizontal

/**
 * Status badge; an unknown status renders nothing.
 */
@Composable
fun Tag(status: String) {
    // Matching is exact and case-sensitive, so "new" or "Completed" falls through to else.
    // CANCELLED and ARCHIVE share colours and icon and differ only in their label. The else branch
    // returns from Tag itself, so apply never runs and no Card is emitted.
    when (status) {
        "CANCELLED" -> ContrastColorTheme(
            DarkGray,
            LightGrayBackground,
            stringResource(id = R.string.cancelled),
            R.drawable.ic_archived,
        )
        "IN_PROGRESS" -> ContrastColorTheme(
            Orange,
            OrangeSecondary,
            stringResource(id = R.string.in_work),
            R.drawable.ic_in_progress_16,
        )
        "ARCHIVE" -> ContrastColorTheme(
            DarkGray,
            LightGrayBackground,
            stringResource(id = R.string.archived),
            R.drawable.ic_archived,
        )
        "NEW" -> ContrastColorTheme(
            Primary,
            PrimarySecondary,
            stringResource(id = R.string.new_string),
            R.drawable.ic_star_12_green,
        )
        "DRAFT" -> ContrastColorTheme(
            Purple,
            PurpleSecondary,
            stringResource(id = R.string.draft),
            R.drawable.ic_draft_10,
        )
        "BLOCKED" -> ContrastColorTheme(
            Red,
            RedSecondary,
            stringResource(id = R.string.blocked),
            R.drawable.ic_blocked_16,
        )
        "COMPLETED" -> ContrastColorTheme(
            Blue,
            BlueSecondary,
            stringResource(id = R.string.completed),
            R.drawable.ic_finished_16,
        )
        else -> return
    }.apply {
        // The one-dp outline uses mainColor, so the badge edge matches the label colour.
        val border = BorderStroke(
            width = 1.dp,
            color = this.mainColor
        )
        // The Card's 8.dp rounded shape bounds the Row's background, keeping the fill inside the
        // outlined corners.
        Card(
            shape = RoundedCornerShape(8.dp),
            border = border
        ) {
            // this still means the theme here, because Card's content lambda has no receiver of
            // its own.
            Row(
                modifier = Modifier.background(this.secondaryColor),
                horizontalArrangement = Arrangement.Start,
            ) {
                // When iconId is null, no image is drawn, but the Spacer below still puts 8.dp
                // before the text.
                iconId?.let {
                    // this@apply names the theme explicitly, because inside Row's content lambda
                    // the nearest receiver is RowScope.
                    Image(
                        painter = painterResource(id = it),
                        contentDescription = this@apply.title,
                        modifier = Modifier.paddingHorizontal(
                            top = 12.dp,
                            horizontal = 4.dp
                        )
                    )
                }
                // This fixed gap separates the icon from the label.
                Spacer(modifier = Modifier.width(8.dp))
                // The label takes bottom padding where the icon takes top padding, both with 4.dp
                // at the sides.
                Text(
                    text = this@apply.title,
                    modifier = Modifier.paddingHorizontal(
                        bottom = 12.dp,
                        horizontal = 4.dp
                    ),
                    color = this@apply.mainColor,
                    fontSize = 13.sp
                )
            }
        }
    }
}
