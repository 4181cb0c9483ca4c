/*
 * Renders the services destination. It sets a transparent status bar with light icons, then shows
 * ServicesScreen with lambdas that each switch the icons to dark before calling
 * externalController.navigate. Some lambdas also reset OrderViewModel first, so a new flow starts
 * from an empty order. All of the literal routes must exist in externalController's graph.
 */
package ru.garrobex.dbz.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import ru.garrobex.dbz.ui.screen.services.ServicesScreen
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.viewmodels.ProfileViewModel

class ServicesComposable(
    private val systemUiController : SystemUiController ,
    private val viewModel: OrderViewModel,
    private val profileViewModel: ProfileViewModel,
    private val externalController: NavHostController
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        // Light icons apply only while this screen is shown. Each callback sets dark icons before
        // it leaves.
        systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = false)

        // Both category actions call clearOrder. The subcategory action also sets
        // selectedSubCategoryIds to null first, so the "SubCategories/Address" route starts with
        // no earlier selection. The user and city actions only change the bar and navigate.
        ServicesScreen(
            viewModel,
            profileViewModel,
        onCategory = {
            systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = true)
            viewModel.clearOrder()
            externalController.navigate("Categories")
        }
            , onSubCategory = {
                systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = true)
                viewModel.selectedSubCategoryIds = null
                viewModel.clearOrder()
                externalController.navigate("SubCategories/Address")
            }
            ,onUser = {
                systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = true)
                externalController.navigate("User")
            }
            , onCity = {
                systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = true)
                externalController.navigate("City")
            }


        )


    }
}
