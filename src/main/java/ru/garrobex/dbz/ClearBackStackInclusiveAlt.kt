/*
 * Configures popUpTo as inclusive, so the target destination is popped too.
 */
package ru.garrobex.dbz

import androidx.navigation.PopUpToBuilder

object ClearBackStackInclusiveAlt : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
