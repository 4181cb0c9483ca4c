package ru.garrobex.dbz

import androidx.navigation.NavHostController

class CustomTaskCategoryAction(
	private val navController: NavHostController
) : Function1<String, Unit> {
	
	/**
	 * Opens the custom task category screen; the given text is not used.
	 */
	override fun invoke(p1: String) {
		// The text is ignored, and each call pushes another CustomTaskCategory entry.
		navController.navigate("CustomTaskCategory")
	}
	
}
