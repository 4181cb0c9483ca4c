package ru.garrobex.dbz

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Marks a nav argument as Boolean so "true"/"false" route segments parse.
 */
object BoolNavArgument : (NavArgumentBuilder) -> Unit {

    override fun invoke(receiver: NavArgumentBuilder) = run {
        receiver.type = NavType.BoolType
    }
}
