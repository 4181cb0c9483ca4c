/*
 * Shared composable lambdas for widget slots: one renders nothing, the other draws the search
 * drawable at 16 dp.
 */
package ru.brisarex.dbz.ui.base

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import info.dombezzabot.client.R

/**
 * Usable where a composable slot must be filled but nothing should appear.
 */
val emptyContent: @Composable () -> Unit = {
}

val searchIcon: @Composable () -> Unit = {
    Image(painterResource(R.drawable.ic_search), "", modifier = Modifier.size(16.dp).padding(0.dp))
}
