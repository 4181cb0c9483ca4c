/*
 * Shared responds filter state, starting from RespondsFilter's default constructor values.
 */
package ru.garrobex.dbz.viewmodels

import kotlinx.coroutines.flow.MutableStateFlow
import ru.brisarex.dbz.data.RespondsFilter

val respondsFilter = MutableStateFlow(RespondsFilter())
