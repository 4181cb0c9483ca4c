/*
 * Supplies a NavArgumentBuilder block that types a navigation argument as boolean.
 */
package ru.garrobex.dbz

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

val Boolean.Companion.BoolArgumentBuilder:NavArgumentBuilder.() -> Unit get() = {
    type = NavType.BoolType
}
