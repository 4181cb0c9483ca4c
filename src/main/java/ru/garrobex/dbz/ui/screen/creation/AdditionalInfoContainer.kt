/*
 * Chooses the creation screen from the selection type of the task's lowest-step feature group:
 * choice types open AdditionalInfoScreen, photo opens OrderPicturesScreen, surface area opens
 * EnterQuantityScreen.
 */
package ru.garrobex.dbz.ui.screen.creation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.data.Task
import ru.brisarex.dbz.data.TaskFeatureGroupType

@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
fun AdditionalInfoContainer(
    onBack: () -> Unit,
    viewModel: OrderViewModel,
    onNext: (Task) -> Unit,
) {
    // Throws if the task flow holds null; the collected state makes this function recompose
    // whenever the task changes.
    val currTask = viewModel.getTask(true).collectAsState().value!!

    // Null or empty featureGroups gives null, so no branch matches and nothing is drawn; steps 2
    // and 1 pick step 1.
    val firstStep = currTask.featureGroups?.minByOrNull { it.step }

    when (firstStep?.selection) {
        in listOf(TaskFeatureGroupType.MULTIPLE.name, TaskFeatureGroupType.SINGLE.name) -> AdditionalInfoScreen(
            onBack = onBack,
            viewModel = viewModel,
            onNext = onNext
        )

        TaskFeatureGroupType.PHOTO.name -> OrderPicturesScreen(
            onNext = {},
            viewModel = viewModel
        )

        TaskFeatureGroupType.SURFACE_AREA.name -> EnterQuantityScreen(
            onBack = onBack,
            viewModel = viewModel,
            onNext = onNext
        )
    }
}
