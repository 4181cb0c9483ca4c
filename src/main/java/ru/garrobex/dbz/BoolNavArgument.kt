/*
 * Usable as a (NavArgumentBuilder) -> Unit lambda that marks an argument's type as boolean.
 */
package ru.garrobex.dbz

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

// Declares a boolean navigation argument.
internal object BoolNavArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.BoolType
    }
}
