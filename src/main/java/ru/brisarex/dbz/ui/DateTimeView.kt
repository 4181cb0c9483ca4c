/*
 * Draws a full-width row with a tinted leading icon, a two-line title and subtitle block, and a
 * trailing slot that the caller fills. Chevron is meant to be placed in that slot.
 */
package ru.brisarex.dbz.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import ru.brisarex.dbz.ui.theme.labelSecondary

// Chevron icon used at the end of a row, and a date/time row with an icon,
// a title, a subtitle and a trailing slot.

@Composable
fun RowScope.Chevron() {
    // Being a RowScope extension lets the icon use align inside the caller's Row, and the 16dp end
    // padding matches the padding around the leading icon.
    Icon(painterResource(R.drawable.ic_chevron_right_small), null, Modifier.padding(end = 16.dp).align(Alignment.CenterVertically), MaterialTheme.colors.onBackground)
}

@Composable
fun DateTimeView(@DrawableRes iconRes: Int, title: String, subtitle: String, onClick: (() -> Unit)?, color: Color = MaterialTheme.colors.onBackground, rightView: @Composable RowScope.() -> Unit) {
    // A null onClick adds no clickable modifier, so the row then has no click handling at all.
    val modifier = if (onClick != null) Modifier.clickable { onClick() } else Modifier

    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start) {
        Icon(painterResource(iconRes), null, Modifier.padding(16.dp), color)

        // weight(1f) gives the text column all width left after the icon and rightView, pushing
        // rightView to the row's end.
        Column(Modifier.align(Alignment.CenterVertically).weight(1f), Arrangement.Top) {
            Text(title, color = MaterialTheme.colors.onBackground, fontSize = 16.sp)
            // The negative offset moves the subtitle up 2dp when drawn without changing its
            // measured size.
            Text(subtitle, Modifier.offset(y = -2.dp), color = MaterialTheme.colors.labelSecondary, fontSize = 13.sp)
        }

        // rightView runs in this Row's scope, so callers can pass Chevron() or other RowScope
        // content.
        rightView()
    }
}
