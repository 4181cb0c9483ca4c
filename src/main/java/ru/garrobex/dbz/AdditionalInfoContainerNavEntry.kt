/*
 * Renders the additional-info container as a navigation destination's content and gives it the
 * shared OrderViewModel. The step type the screen reports is passed, with the same controller and
 * view model, to nextAdditionalStep, which chooses the next destination.
 */
package ru.garrobex.dbz

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.garrobex.dbz.ExternalMainNavGraph.Companion.nextAdditionalStep
import ru.garrobex.dbz.ui.screen.creation.AdditionalInfoContainer
import ru.garrobex.dbz.viewmodels.OrderViewModel

/**
 * Navigation entry for the additional info container screen.
 */
class AdditionalInfoContainerNavEntry(
	private val navController: NavHostController,
	private val backClickListener: () -> Unit,
	private val orderViewModel: OrderViewModel
) {
	
	/**
	 * Functional representation of this [NavGraphBuilder.composable] content lambda.
	 */
	@Composable
	operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
		// Neither scope nor entry is read; back presses go straight to the injected listener.
		AdditionalInfoContainer(
			onBack = backClickListener,
			viewModel = orderViewModel
		) { type ->
			nextAdditionalStep(navController, orderViewModel, type)
		}
	}
	
}
