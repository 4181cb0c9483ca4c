package ru.garrobex.dbz

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

// Declares a string navigation argument.
internal object StringNavArgument : (NavArgumentBuilder) -> Unit {
    /**
     * Used as a navArgument builder block; it sets only the type, with no default value.
     */
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
