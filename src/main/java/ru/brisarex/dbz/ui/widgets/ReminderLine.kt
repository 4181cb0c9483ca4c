/*
 * Three overloads draw one full-width row with 10dp top padding, text in the theme's onBackground
 * color at 17sp. The resource overload adds a primary-tinted icon and a 16dp gap before text
 * loaded from a string resource. The AnnotatedString overload shows styled text only. The String
 * overload shows plain text only, centred. The text takes the width left in the row and wraps
 * there.
 */
package ru.brisarex.dbz.ui.widgets

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Both arguments are resource ids resolved during composition; the icon has no content
 * description, so accessibility services read only the text.
 */
@Composable
fun ReminderLine(@DrawableRes image: Int, @StringRes text: Int) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            modifier = Modifier,
            painter = painterResource(image),
            contentDescription = null,
            tint = MaterialTheme.colors.primary
        )
        Spacer(modifier = Modifier.width(16.dp))
        // weight(1f) gives the text all width left after the icon and spacer, so long text wraps
        // inside the row instead of overflowing it.
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(id = text),
            color = MaterialTheme.colors.onBackground,
            fontSize = 17.sp
        )
    }
}

@Composable
fun ReminderLine(text: AnnotatedString) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // Spans inside the annotated text keep their own styles; the color and size set here apply
        // only where no span sets one.
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            color = MaterialTheme.colors.onBackground,
            fontSize = 17.sp
        )
    }
}

@Composable
fun ReminderLine(text: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // Only this overload centres its text; since weight(1f) stretches the text across the row,
        // it is centred on the full width.
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Center,
            fontSize = 17.sp
        )
    }
}
