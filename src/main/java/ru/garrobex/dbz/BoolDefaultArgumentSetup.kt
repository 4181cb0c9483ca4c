/*
 * Configures an optional boolean navigation argument.
 */
package ru.garrobex.dbz

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object BoolDefaultArgumentSetup: Function1<NavArgumentBuilder, Unit> {
	
	override fun invoke(builder: NavArgumentBuilder) {
		builder.type = NavType.BoolType
		// A route that leaves the argument out reads it as false.
		builder.defaultValue = false
	}
	
}
