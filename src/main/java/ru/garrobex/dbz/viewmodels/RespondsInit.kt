/*
 * Shared mutable list of Respond items in a state flow, starting empty.
 */
package ru.garrobex.dbz.viewmodels

import kotlinx.coroutines.flow.MutableStateFlow
import ru.brisarex.dbz.data.Respond

val responds = MutableStateFlow<ArrayList<Respond>>(arrayListOf())
