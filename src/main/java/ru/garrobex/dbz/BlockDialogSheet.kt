/*
 * Wraps the BlockDialog composable in a callable object so a navigation destination can render it.
 */
package ru.garrobex.dbz

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.brisarex.dbz.ui.dialogs.BlockDialog
import ru.brisarex.dbz.viewmodels.ProfileViewModel

/**
 * Holds the profile view model and nav controller that each render hands to BlockDialog.
 */
class BlockDialogSheet(
    private val profileViewModel: ProfileViewModel,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        entry: NavBackStackEntry,
    ) {
        BlockDialog(
            profileViewModel = profileViewModel,
            navController = navController,
        )
    }
}
