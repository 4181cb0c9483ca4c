/*
 * Supplies a NavArgumentBuilder block that gives a navigation argument a default of false.
 */
package ru.garrobex.dbz

import androidx.navigation.NavArgumentBuilder

val Boolean.Companion.FalseDefaultArgumentBuilder:NavArgumentBuilder.() -> Unit get() = {
    defaultValue = false
}
