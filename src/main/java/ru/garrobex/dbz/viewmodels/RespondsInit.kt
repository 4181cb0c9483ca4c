package ru.garrobex.dbz.viewmodels

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds an ArrayList; changing it in place does not emit a new value.
 */
val responds = MutableStateFlow<ArrayList<Respond>>(arrayListOf())
