/*
 * Wraps TotalScreen as a composable navigation destination and maps its callbacks onto routes of
 * the shared NavHostController. Task edits first call openAdditionalInfoForPart on OrderViewModel
 * and only then navigate to AdditionalInfoContainer, so the part is chosen before that destination
 * is shown. The price callback does nothing, and the edit flag from the back stack entry drives
 * both the screen's edit mode and the pictures route.
 */
package ru.garrobex.dbz

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.garrobex.dbz.ui.screen.creation.TotalScreen
import ru.garrobex.dbz.viewmodels.OrderViewModel

/**
 * Back and support clicks go straight to the caller's listeners; the view model is handed to
 * TotalScreen and also receives task-edit selections.
 */
class OrderTotalDestination(
    private val backClickListener: () -> Unit,
    private val orderViewModel: OrderViewModel,
    private val openUrlListener: (String) -> Unit,
    private val navController: NavHostController
) {

    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // One key name serves both the edit-mode read and the pictures callback.
        val isEditArg = "edit"
        // A missing bundle or key gives false, so edit mode needs an explicit true argument.
        val isEdit = entry.arguments?.getBoolean(isEditArg) == true


        // isOrderDetails is always false here, while the description click opens OrderDescription with its
        // flag set to true. The pictures route receives the same edit flag that is passed as
        // isEdit.
        TotalScreen(
            onBack = backClickListener,
            onEdit = SubCategoriesNavigation(navController),
            viewModel = orderViewModel,
            onDescription = {
                navController.navigate("OrderDescription/true")
            },
            isOrderDetails = false,
            onPrice = {},
            onSupport = openUrlListener,
            onPhoto = {
                navController.navigate("OrderPhotosTotal/${it.id}")
            },
            onPhotos = {
                // the flag is read from the entry at click time
                navController.navigate("OrderPictures/" + "${entry.arguments?.getBoolean(isEditArg) == true}")
            },
            onTaskEdit = {
                orderViewModel.openAdditionalInfoForPart(it)
                navController.navigate("AdditionalInfoContainer")
            },
            onLocation = {
                navController.navigate("Address/true")
            },
            onNext = {
                navController.navigate("CelebrateBottomSheet")
            },
            onPriceEditClick = {
                navController.navigate("SetFinalOrderPrice/true")
            },
            edit = isEdit,
            onDelete = {
                navController.navigate("DeleteOrderDialog")
            },
        )
    }
}
