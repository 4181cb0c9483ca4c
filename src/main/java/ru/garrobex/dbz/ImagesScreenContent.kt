/*
 * Shows the order's image gallery as a navigation destination. It takes the images from the view
 * model's orderImagesResponse state and reads the first image to open from the entry's id
 * argument.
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
import ru.brisarex.dbz.ui.screen.profile.ImagesScreen

class ImagesScreenContent(
    private val orderViewModel: OrderViewModel,
    private val navController: NavHostController
) {
    @OptIn(ExperimentalAnimationApi::class, ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        val images = orderViewModel.orderImagesResponse.value
        val selectedId = entry.arguments?.getString("id")
        // An id that matches no image gives -1 from indexOfFirst, which becomes 0, so the gallery
        // opens on the first image. With ids a, b and c and id b, it opens at index 1.
        ImagesScreen(
            pictures = images,
            startIndex = images.indexOfFirst { it.id == selectedId }.let { if (it == -1) 0 else it },
            onBack = ImagesNavigateUp(navController)
        )
    }

}
