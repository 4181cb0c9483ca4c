/*
 * A Task callback that does nothing when a task is selected.
 */
package ru.garrobex.dbz

import ru.brisarex.dbz.data.Task

object IgnoreTask : (Task) -> Unit {
    override fun invoke(task: Task) {
    }
}
