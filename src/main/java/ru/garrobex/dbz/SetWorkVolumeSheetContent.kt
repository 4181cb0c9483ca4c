/*
 * Decodes a task from the entry's URL-encoded JSON argument and shows the work-volume sheet for
 * it. Its confirm callback goes to a handler that updates prices and the order draft.
 */
package ru.garrobex.dbz

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import ru.garrobex.dbz.ui.screen.order.bottom_sheets.SetWorkVolumeBottomSheet
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.data.Task

// Bottom sheet content for setting the work volume of a task.
// The task is passed as URL-encoded JSON in the "task" argument.
internal class SetWorkVolumeSheetContent(
    private val orderViewModel: OrderViewModel,
    private val navController: NavHostController,
) {

    @Composable
    operator fun ColumnScope.invoke(entry: NavBackStackEntry) {
        val raw = entry.arguments?.getString("task")
        // If the task argument is missing, raw is null and URLDecoder.decode throws a
        // NullPointerException.
        val decoded = URLDecoder.decode(raw, StandardCharsets.UTF_8.toString())
        // Gson yields null for empty input, and the task!! below turns that into an exception.
        val task = Gson().fromJson(decoded, Task::class.java)
        Column {
            SetWorkVolumeBottomSheet(
                task = task!!,
                onOk = WorkVolumeChangeHandler(navController, orderViewModel, task),
            )
        }
    }
}
