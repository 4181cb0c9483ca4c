/*
 * Configures a navigation argument as a string with an empty default, so a missing value reads as
 * an empty string.
 */
package ru.garrobex.dbz

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object StringArgumentSetup : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) = with(builder) {
        type = NavType.StringType
        defaultValue = ""
    }
}
