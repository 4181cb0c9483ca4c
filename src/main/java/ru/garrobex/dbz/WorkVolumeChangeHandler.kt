/*
 * Applies a new work volume to one task. It records the task's price and amount in the view
 * model's maps, recomputes the order price, sends a draft listing every task's work and closes the
 * sheet.
 */
package ru.garrobex.dbz

import androidx.navigation.NavHostController
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.data.Task
import timber.log.Timber

// Stores the chosen work volume for the task, recalculates the order price
// and sends the updated draft with the works of all tasks.
internal class WorkVolumeChangeHandler(
    private val navController: NavHostController,
    private val orderViewModel: OrderViewModel,
    private val task: Task,
) : (Int) -> Unit {
    override fun invoke(newWorkVolume: Int) {
        // The task price is avgPrice times volume, e.g. 150 × 4 = 600.
        orderViewModel.taskPrice[task.id] = task.avgPrice * newWorkVolume
        orderViewModel.taskAmount[task.id] = newWorkVolume
        val order = orderViewModel.currentOrder.value ?: error("currentOrder not initialized")
        val orderDraft = orderViewModel.getOrderDraft(order)
        // If calculatePrice returns 0, the price falls back to this task's own price.
        val price = order.calculatePrice(orderViewModel.taskPrice).takeIf { it != 0 }
            ?: (task.avgPrice * newWorkVolume)
        orderViewModel.recommendedPrice.value = price
        orderDraft.price = price
        orderDraft.works = order.tasks.map { t ->
            Timber.Forest.v(
                "amountInfo:" + " amount: " + orderViewModel.taskAmount[t.id] +
                    "; task: " + t.id + ", originTask: " + task.id
            )
            // The edited task takes newWorkVolume directly, and other tasks use whatever
            // taskAmount holds for them.
            if (t.id == task.id) {
                t.toWork(amount = newWorkVolume)
            } else {
                t.toWork(amount = orderViewModel.taskAmount[t.id])
            }
        }
        orderViewModel.sendOrderDraft(order.id, orderDraft)
        navController.navigateUp()
    }
}
