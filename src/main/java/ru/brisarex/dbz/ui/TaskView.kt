/*
 * Adapts a Task for the detailed TaskView: it derives counts, a details flag, photo URLs and price
 * text from the task, and turns the task callbacks into no-argument ones bound to this task.
 */
package ru.brisarex.dbz.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.brisarex.dbz.data.Task
import ru.brisarex.dbz.data.TaskFeatureGroupType

// Task card: maps a Task onto the detailed TaskView overload.
// taskAmount == 1 shows the task's average price, otherwise the amount itself.
@Composable
@Preview
fun TaskView(
    task: Task = Task("", "", null, "task", 100, 100, false),
    isChecked: Boolean = false,
    onCheck: ((task: Task) -> Unit)? = null,
    onPriceClick: ((task: Task) -> Unit) = {},
    onEditClick: ((task: Task) -> Unit)? = {},
    needHardware: Boolean = true,
    topPadding: Dp = 0.dp,
    taskAmount: Int = 1
) {
    // The details flag is true when the question count is non-zero, or when any feature group
    // exists, even an empty one. Only the first PHOTO group supplies images. A null onCheck or
    // onEditClick stays null. With taskAmount above 1, the unit text uses integer division: 250 /
    // 100 gives "2" followed by the unit.
    TaskView(
        task.name,
        isChecked,
        onCheck?.let { { it(task) } },
        if (taskAmount == 1) task.avgPrice else taskAmount,
        task.questionsCount ?: 0,
        task.featureGroups?.count { it.features?.isNotEmpty() == true } ?: 0,
        task.questionsCount != null && task.questionsCount != 0 || task.featureGroups?.isNotEmpty() == true,
        false,
        null,
        images = task.featureGroups
            ?.find { it.selection == TaskFeatureGroupType.PHOTO.name }
            ?.features
            ?.mapNotNull { it.imageUrl }
            .orEmpty(),
        onPriceClick = { onPriceClick(task) },
        onEditClick = onEditClick?.let { { it(task) } },
        needHardware = needHardware,
        parameterPriceUnit = if (taskAmount > 1) {
            "${taskAmount / task.avgPrice} ${task.priceUnit}"
        } else {
            // A taskAmount of 1 or less, including zero or negative, shows the plain price unit.
            task.priceUnit
        },
        topPadding = topPadding,
    )
}
