/*
 * Wraps a description and click handler as a composable lambda that renders DescriptionView with
 * them.
 */
package ru.brisarex.dbz.ui

import androidx.compose.runtime.Composable

class DescriptionViewLambda(
    private val description: String,
    private val onClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DescriptionView(description, onClick)
    }
}
