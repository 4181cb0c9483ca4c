/*
 * Configures a navigation argument as a required boolean.
 */
package ru.garrobex.dbz

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object BoolArgumentSetup: Function1<NavArgumentBuilder, Unit> {
	
	override fun invoke(builder: NavArgumentBuilder) {
		// With no default value, routes must supply this argument.
		builder.type = NavType.BoolType
	}
	
}
