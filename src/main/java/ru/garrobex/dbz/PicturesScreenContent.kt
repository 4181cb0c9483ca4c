/*
 * Shows the order's pictures as a navigation destination. It takes them from the view model's
 * orderImages collection and chooses the first picture shown from the entry's id argument.
 */
package ru.garrobex.dbz

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.ui.screen.profile.PicturesScreen

class PicturesScreenContent(
    private val orderViewModel: OrderViewModel,
    private val navController: NavHostController
) {
    @OptIn(ExperimentalAnimationApi::class, ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Null slots are dropped, so the start index counts only the pictures that are present.
        // With slots p1, null and p2, picture p2 is at index 1.
        val images = orderViewModel.orderImages.toList()
            .mapNotNull { it }
        val idSelected = entry.arguments?.getString("id")
        // An unmatched id gives -1 from indexOfFirst, which is replaced by 0, the first picture.
        PicturesScreen(
            pictures = images,
            startIndex = images.indexOfFirst { it.id == idSelected }.let { if (it == -1) 0 else it },
            onBack = PicturesNavigateUp(navController)
        )
    }

}
