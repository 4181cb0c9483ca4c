package ru.brisarex.dbz.ui

import ru.brisarex.dbz.data.Task

/**
 * Task callback that accepts a task and ignores it entirely.
 */
object TaskViewTaskActionFirst : (Task) -> Unit {
    override fun invoke(task: Task) {
    }
}
