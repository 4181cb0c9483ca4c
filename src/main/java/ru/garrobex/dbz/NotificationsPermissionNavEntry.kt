/*
 * Renders the notifications permission screen as navigation content; finishing it unwinds the back
 * stack to Main.
 */
package ru.garrobex.dbz

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.brisarex.dbz.ui.screen.auth.NotificationsPermissionScreen

class NotificationsPermissionNavEntry(
	private val backClickListener: () -> Unit,
	private val navController: NavHostController
) {
	
	/**
	 * Functional representation of this [NavGraphBuilder.composable] content lambda.
	 */
	@Composable
	operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
		NotificationsPermissionScreen(
			onBack = backClickListener
		) {
			// Inclusive is false, so Main stays on the stack and becomes the visible destination.
			navController.popBackStack("Main", false)
		}
	}
	
}
