/*
 * Draws the location icon as a single padded image wherever this composable is called.
 */
package ru.brisarex.dbz.ui.screen.order

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import info.dombezzabot.client.R

@Composable
fun ApproximateLocationScreenLambda1() {
    Image(
        painter = painterResource(R.drawable.ic_location),
        modifier = Modifier.padding(16.dp),
        contentDescription = ""
    )
}
