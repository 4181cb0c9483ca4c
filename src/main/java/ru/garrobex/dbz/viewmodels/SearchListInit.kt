/*
 * Shared search results, which start as null rather than empty, so readers must handle both.
 */
package ru.garrobex.dbz.viewmodels

import kotlinx.coroutines.flow.MutableStateFlow

val searchList = MutableStateFlow<List<String>?>(null)
