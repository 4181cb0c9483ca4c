/*
 * Singleton task callback that ignores the task it receives.
 */
package ru.garrobex.dbz.ui.screen.order

import ru.brisarex.dbz.data.Task

object IgnoreTask: (Task) -> Unit {
    override fun invoke(it: Task) {}
}
