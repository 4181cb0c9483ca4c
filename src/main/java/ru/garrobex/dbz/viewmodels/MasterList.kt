/*
 * Builds an empty state flow holding a list of OrderMaster entries.
 */
package ru.garrobex.dbz.viewmodels

import kotlinx.coroutines.flow.MutableStateFlow

private fun createMasterList(): MutableStateFlow<ArrayList<OrderMaster>> {
    return MutableStateFlow(ArrayList())
}

class OrderMaster
