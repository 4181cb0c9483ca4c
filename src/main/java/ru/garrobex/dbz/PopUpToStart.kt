/*
 * Pops the back stack up to the start screen's route, inclusive, during navigation.
 */
package ru.garrobex.dbz

import androidx.navigation.NavOptionsBuilder
import ru.brisarex.dbz.ui.Screen

class PopUpToStart(
    private val startScreen: Screen,
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(startScreen.name, ClearBackStackInclusive)
    }
}
