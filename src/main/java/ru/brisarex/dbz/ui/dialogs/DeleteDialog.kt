/*
 * Builds a rounded white confirmation card with a centred bold title, a smaller centred
 * description, an optional caller-supplied slot, and then two stacked full-colour buttons.
 * Everything is laid out top to bottom in one Column, and the dialog holds no state of its own.
 * The positive action uses a plain BaseButton on the Primary colour. The negative action uses a
 * ButtonWithProgress on Red, and its handler is passed through unchanged, so any progress handling
 * is left to that button and the caller.
 */
package ru.brisarex.dbz.ui.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.brisarex.dbz.ui.base.BaseButton
import ru.brisarex.dbz.ui.base.ButtonWithProgress
import ru.brisarex.dbz.ui.theme.Primary
import ru.brisarex.dbz.ui.theme.Red
import ru.brisarex.dbz.ui.theme.White

/**
 * onNegativeClick takes a function argument rather than being a plain callback; it is handed
 * straight to ButtonWithProgress, which decides what that argument is.
 */
@Composable
fun DeleteDialog(
    title: String,
    description: String,
    negativeButtonText: String,
    onNegativeClick: (() -> Unit) -> Unit,
    positiveButtonText: String,
    content: (@Composable () -> Unit)? = null,
    onPositiveClick: () -> Unit,
) {
    // The Column sets no width, so the card sizes from its children and from whatever constraints
    // the hosting dialog gives it.
    Column(
        modifier = Modifier
            .background(
                color = White,
                shape = RoundedCornerShape(8.dp)
            )
    ) {
        Text(
            text = title,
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
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = description,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 40.dp
                ),
            color = MaterialTheme.colors.onBackground,
            fontStyle = null,
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
        )
        // When content is null, a fixed 36dp gap separates the description from the buttons; a
        // supplied content replaces that gap entirely, so it must provide its own spacing.
        if (content == null) {
            Spacer(
                modifier = Modifier.height(36.dp)
            )
        } else {
            content()
        }
        BaseButton(
            text = positiveButtonText,
            onClick = onPositiveClick,
            backgroundColor = Primary,
            textColor = Color.White
        )
        Spacer(modifier = Modifier.height(16.dp))
        ButtonWithProgress(
            text = negativeButtonText,
            onClick = onNegativeClick,
            backgroundColor = Red,
            textColor = Color.White
        )
        // Trailing 36dp gap so the red button does not sit flush against the card's rounded bottom
        // edge.
        Spacer(modifier = Modifier.height(36.dp))
    }
}
