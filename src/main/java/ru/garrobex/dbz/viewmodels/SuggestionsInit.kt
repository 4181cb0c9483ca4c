/*
 * Shared state flow of suggestion strings, starting as an empty list.
 */
package ru.garrobex.dbz.viewmodels

import kotlinx.coroutines.flow.MutableStateFlow

val suggestions = MutableStateFlow<List<String>>(emptyList())
