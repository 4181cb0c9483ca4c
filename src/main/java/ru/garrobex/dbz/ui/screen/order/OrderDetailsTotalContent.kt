/*
 * Renders TotalScreen in order-details mode, with isOrderDetails and edit both true, and wires
 * each callback to an action. Most callbacks navigate by route string, and the photo route appends
 * the tapped item's id. Task editing stores the task in viewModel.currentTask and resets
 * currentStep to 0 before navigating, so that state is already set when AdditionalInfoContainer
 * opens. onBack and onPrice do nothing.
 */
package ru.garrobex.dbz.ui.screen.order

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.garrobex.dbz.ui.screen.creation.TotalScreen
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.data.Task

/**
 * The "total" page of the order details pager.
 */
class OrderDetailsTotalContent(
    private val viewModel: OrderViewModel,
    private val openUrlListener: (String) -> Unit,
    private val navController: NavHostController,
    private val scope: CoroutineScope,
    private val dateSheetState: ModalBottomSheetState,
    private val timeSheetState: ModalBottomSheetState,
) {

    /**
     * Must be called from composition, and each call builds fresh lambdas over the constructor's
     * dependencies.
     */
    @Composable
    operator fun invoke() {
        // Date and time taps launch show() on scope because show() suspends.
        TotalScreen(
            onBack = {},
            onEdit = { navController.navigate("SubCategories/Total") },
            onDescription = { navController.navigate("OrderDescription/true") },
            viewModel = viewModel,
            isOrderDetails = true,
            onPrice = {},
            onPhoto = { navController.navigate("OrderPhotos/" + it.id) },
            onPhotos = { navController.navigate("OrderPictures/true") },
            onTaskEdit = { task: Task ->
                viewModel.currentTask.value = task
                viewModel.currentStep = 0
                navController.navigate("AdditionalInfoContainer")
            },
            onLocation = { navController.navigate("Address/true") },
            onNext = { navController.navigate("CelebrateBottomSheet") },
            onSupport = openUrlListener,
            onPriceEditClick = NavigateSetFinalOrderPrice(navController),
            edit = true,
            onDelete = NavigateDeleteOrderDialog(navController),
            onDate = { scope.launch { dateSheetState.show() } },
            onTime = { scope.launch { timeSheetState.show() } },
        )
    }
}
