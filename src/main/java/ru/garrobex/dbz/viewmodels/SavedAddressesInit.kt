/*
 * Shared state flow of saved address strings, which starts as an empty list.
 */
package ru.garrobex.dbz.viewmodels

import kotlinx.coroutines.flow.MutableStateFlow

val savedAddresses = MutableStateFlow<List<String>>(listOf())
