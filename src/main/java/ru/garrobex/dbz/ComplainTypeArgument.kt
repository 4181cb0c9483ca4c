/*
 * Configures the complainType navigation argument as a string that falls back to an empty default
 * when absent.
 */
package ru.garrobex.dbz

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object ComplainTypeArgument : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(arg: NavArgumentBuilder) {
        arg.type = NavType.StringType
        arg.defaultValue = ""
    }
}
