/*
 * Renders the complaint destination: each composition reads the complainType string from the
 * back-stack entry, maps it to a ComplaintType and passes it, with the back callback and the
 * constructor-held view models, to ComplainScreen.
 */
package ru.garrobex.dbz

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.core.ComplaintType
import ru.brisarex.dbz.ui.screen.order.ComplainScreen
import ru.brisarex.dbz.viewmodels.ComplaintViewModel
import ru.brisarex.dbz.viewmodels.ProfileViewModel

class ComplainRoute(
    private val backClickListener: () -> Unit,
    private val complaintViewModel: ComplaintViewModel,
    private val profileViewModel: ProfileViewModel,
    private val orderViewModel: OrderViewModel,
    private val dirty: Int
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The cast throws when arguments are null or hold no string under this key, and valueOf
        // throws for a name that matches no constant.
        val complainType = entry.arguments?.get("complainType") as String
        val type = ComplaintType.valueOf(complainType)
        ComplainScreen(
            onBack = backClickListener,
            type = type,
            complaintViewModel = complaintViewModel,
            profileViewModel = profileViewModel,
            orderViewModel = orderViewModel
        )
    }
}
