/*
 * Shared sort state for responds, starting with RATING and its boolean flag set to true.
 */
package ru.garrobex.dbz.viewmodels

import kotlinx.coroutines.flow.MutableStateFlow
import ru.brisarex.dbz.data.RespondsSort
import ru.brisarex.dbz.data.RespondsSortType

val respondsSort = MutableStateFlow(RespondsSort(RespondsSortType.RATING, true))
