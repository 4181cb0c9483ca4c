/*
 * Shows a small prompt, in the theme's error colour, asking the user to choose a complaint type.
 * As an extension on AnimatedVisibilityScope, it can only be called inside an animated-visibility
 * content block.
 */
package ru.brisarex.dbz.ui.screen.order

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R

@Composable
fun AnimatedVisibilityScope.ComplainScreenLambda2() {
    Text(
        modifier = Modifier
            .padding(
                horizontal = 16.dp,
                vertical = 0.dp,
            ),
        text = stringResource(id = R.string.choose_complaint_type),
        color = MaterialTheme.colors.error,
        fontSize = 12.sp,
    )
}
