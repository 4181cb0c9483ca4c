/*
 * Pairs a filter label with the callback that clears that filter.
 */
package ru.brisarex.dbz.data

class OrdersFilterItem(val name: String, val onRemove: () -> Unit)
