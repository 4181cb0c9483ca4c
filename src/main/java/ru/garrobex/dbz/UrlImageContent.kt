/*
 * Shows a single image from a URL carried in the entry's url argument. It reuses the gallery
 * screen with a one-item list and navigates up when closed.
 */
package ru.garrobex.dbz

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.brisarex.dbz.data.models.response.Image
import ru.brisarex.dbz.ui.screen.profile.ImagesScreen
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

class UrlImageContent(
    private val navController: NavHostController
) {
    @OptIn(ExperimentalAnimationApi::class, ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // The argument is URL-decoded as UTF-8 here, so an encoded value such as a%2Fb becomes
        // a/b.
        val url = URLDecoder.decode(entry.arguments?.getString("url"), StandardCharsets.UTF_8.toString())
        // The lone image has an empty id and takes its url from the decoded argument, so
        // startIndex 0 always opens it.
        ImagesScreen(
            pictures = listOf(Image(id = "", url = url!!)),
            startIndex = 0,
            onBack = ImageNavigateUp(navController)
        )
    }
}
