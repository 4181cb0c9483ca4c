/*
 * Supplies a NavArgumentBuilder block that gives a navigation argument a default of true.
 */
package ru.garrobex.dbz

import androidx.navigation.NavArgumentBuilder

val Boolean.Companion.TrueDefaultArgumentBuilder:NavArgumentBuilder.() -> Unit get() = {
    defaultValue = true
}
