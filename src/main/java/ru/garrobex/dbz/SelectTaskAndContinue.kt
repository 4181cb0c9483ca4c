/*
 * A Task callback that makes the given task current in the order view model and opens the
 * additional-info container.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.data.Task
import ru.brisarex.dbz.ui.Screen

class SelectTaskAndContinue(
    private val orderViewModel: OrderViewModel,
    private val navController: NavHostController,
) : (Task) -> Unit {
    override fun invoke(task: Task) {
        orderViewModel.currentTask.value = task
        // Resets the step index before navigating, so the container reads step 0 for the new task.
        orderViewModel.currentStep = 0
        navController.navigate(Screen.AdditionalInfoContainer.name)
    }
}
