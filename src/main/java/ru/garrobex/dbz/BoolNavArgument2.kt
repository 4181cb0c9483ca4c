/*
 * Singleton argument configurator that marks a navigation argument as boolean-typed when applied.
 */
package ru.garrobex.dbz

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object BoolNavArgument2 : (NavArgumentBuilder) -> Unit {

    override fun invoke(receiver: NavArgumentBuilder) = run {
        receiver.type = NavType.BoolType
    }
}
