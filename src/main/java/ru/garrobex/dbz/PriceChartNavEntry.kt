/*
 * Renders the price chart screen as navigation content; its only action is back, which the
 * injected listener handles.
 */
package ru.garrobex.dbz

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import ru.garrobex.dbz.ui.screen.creation.PriceChartScreen

class PriceChartNavEntry(
	private val backClickListener: () -> Unit
) {
	
	/**
	 * Functional representation of this [NavGraphBuilder.composable] content lambda.
	 */
	@Composable
	operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
		// The class holds no controller, and the screen gets only a back callback.
		PriceChartScreen(onBackClicked = backClickListener)
	}
	
}
