/*
 * Stores the received Task as the model's current task.
 */
package ru.garrobex.dbz.viewmodels

import ru.brisarex.dbz.data.Task

private fun handleQuestions(model:OrderViewModel, task: Task) {
    model.currentTask.value = task
}
