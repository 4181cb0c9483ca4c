/*
 * Renders the quantity entry screen as navigation content and shares OrderViewModel with it. The
 * step type the screen reports goes to nextAdditionalStep, with the same controller and view
 * model, to choose the next destination.
 */
package ru.garrobex.dbz

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.garrobex.dbz.ExternalMainNavGraph.Companion.nextAdditionalStep
import ru.garrobex.dbz.ui.screen.creation.EnterQuantityScreen
import ru.garrobex.dbz.viewmodels.OrderViewModel

class EnterQuantityNavEntry(
	private val navController: NavHostController,
	private val backClickListener: () -> Unit,
	private val orderViewModel: OrderViewModel
) {
	
	/**
	 * Functional representation of this [NavGraphBuilder.composable] content lambda.
	 */
	@Composable
	operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
		// Scope and entry are not read; back presses call the injected listener.
		EnterQuantityScreen(
			onBack = backClickListener,
			viewModel = orderViewModel
		) { type ->
			nextAdditionalStep(navController, orderViewModel, type)
		}
	}
	
}
