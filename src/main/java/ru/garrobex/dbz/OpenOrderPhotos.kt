/*
 * Maps a tapped Image to the OrderPhotos route, putting the image id in the path.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController
import ru.brisarex.dbz.data.models.response.Image

class OpenOrderPhotos(
    private val navController: NavHostController,
) : (Image) -> Unit {

    override fun invoke(image: Image) {
        navController.navigate("OrderPhotos/${image.id}")
    }
}
