/*
 * Wraps InsuranceScreen as a composable navigation destination whose callbacks route to the Pro
 * screen, passing on the isFromTotal flag from the current back stack entry.
 */
package ru.garrobex.dbz

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.garrobex.dbz.ui.screen.creation.InsuranceScreen

class InsuranceDestination(
    private val navController: NavHostController
) {

    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    operator fun invoke(scope: AnimatedContentScope, bse: NavBackStackEntry) {

        InsuranceScreen(
            onCancel = {
                bse.arguments?.getBoolean("isFromTotal", false)?.takeIf { it }?.let {
                    navController.navigate("Pro?isFromTotal=true")
                }
            },
            onOk = {
                navController.navigate("Pro")
            }
        )
    }
}
