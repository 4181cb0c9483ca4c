/*
 * Shared state flow of image strings for orders, starting as an empty list.
 */
package ru.garrobex.dbz.viewmodels

import kotlinx.coroutines.flow.MutableStateFlow

val orderImagesResponse = MutableStateFlow<List<String>>(emptyList())
