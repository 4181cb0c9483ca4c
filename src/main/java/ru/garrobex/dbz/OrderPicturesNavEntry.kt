package ru.garrobex.dbz

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.garrobex.dbz.ui.screen.creation.OrderPicturesScreen
import ru.garrobex.dbz.viewmodels.OrderViewModel

class OrderPicturesNavEntry(
	private val orderViewModel: OrderViewModel,
	private val navController: NavHostController
) {
	
	/**
	 * Functional representation of this [NavGraphBuilder.composable] content lambda.
	 */
	@Composable
	operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
		// A missing bundle or key reads as false, which means create mode.
		val edit = entry.arguments?.getBoolean("edit") ?: false
		
		OrderPicturesScreen(
			onBackClicked = {
				navController.navigateUp()
			},
			edit = edit,  // Pass edit flag
			viewModel = orderViewModel,
			onNext = {
				// In edit mode, go back to total screen
				// In create mode, navigate to the total screen
				if (edit) {
					navController.navigateUp()
				} else {
					// Create mode pushes Total with its flag false, while edit mode pops back
					// instead.
					navController.navigate("Total/false")
				}
			}
		)
	}
	
}
