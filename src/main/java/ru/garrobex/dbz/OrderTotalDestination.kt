package ru.garrobex.dbz

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.garrobex.dbz.ui.screen.creation.TotalScreen
import ru.garrobex.dbz.viewmodels.OrderViewModel

/**
 * Wires TotalScreen's clicks to navigation routes for one back stack entry; the listeners and
 * navController are shared across every entry it renders.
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
        // A missing bundle or a missing "edit" key reads as false, so only an explicit true turns
        // edit mode on.
        val isEditArg = "edit"
        val isEdit = entry.arguments?.getBoolean(isEditArg) == true


        // isFromProfile is always false here, while the chip click opens OrderDescription with its
        // flag set to true. The pictures route receives the same edit flag that is passed as
        // isEdit.
        TotalScreen(
            backClickListener = backClickListener,
            totalScreenListener = totalScreenListener2(navController),
            orderViewModel = orderViewModel,
            isFromProfileChipClickListener = {
                navController.navigate("OrderDescription/true")
            },
            isFromProfile = false,
            taskClickListener = {},
            openUrlListener = openUrlListener,
            photoClickListener = {
                navController.navigate("OrderPhotosTotal/${it.id}")
            },
            clickPicturesVisibilityListener = {
                // the flag is read from the entry at click time
                navController.navigate("OrderPictures/" + "${entry.arguments?.getBoolean(isEditArg) == true}")
            },
            clickAdditionalInfoListener = {
                orderViewModel.openAdditionalInfoForPart(it)
                navController.navigate("AdditionalInfoContainer")
            },
            addingClickListener = {
                navController.navigate("Address/true")
            },
            celebrateClickListener = {
                navController.navigate("CelebrateBottomSheet")
            },
            setPriceClickListener = {
                navController.navigate("SetFinalOrderPrice/true")
            },
            isEdit = isEdit,
            deleteOrderClickListener = {
                navController.navigate("DeleteOrderDialog")
            },
        )
    }
}
