/*
 * Configures a navigation argument as an integer.
 */
package ru.garrobex.dbz

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object IntArgumentSetup : Function1<NavArgumentBuilder, Unit> {
	
	/**
	 * Builder lambda for an integer [androidx.navigation.navArgument].
	 */
	override fun invoke(builder: NavArgumentBuilder) {
		// With no default set, the route must include this value.
		builder.type = NavType.IntType
	}
	
}
