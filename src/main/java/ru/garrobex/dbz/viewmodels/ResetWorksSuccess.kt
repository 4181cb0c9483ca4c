/*
 * Builds a success handler that ignores the returned order and only runs the given callback.
 */
package ru.garrobex.dbz.viewmodels

import ru.brisarex.dbz.data.Order

fun resetWorksSuccess(onSuccess: () -> Unit) = { data: Order ->
    onSuccess()
}
