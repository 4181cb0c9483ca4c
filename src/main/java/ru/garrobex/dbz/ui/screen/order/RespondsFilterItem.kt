/*
 * Builds a lazy-list item that draws RespondsFilter for the current sort, and uses
 * RespondsSortToggle as the action that flips the sort direction.
 */
package ru.garrobex.dbz.ui.screen.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.data.RespondsSort

private fun respondsFilterItem(sort: State<RespondsSort>, onSortType: () -> Unit, onFilter: () -> Unit, viewModel: OrderViewModel): @Composable LazyItemScope.() -> Unit =
    @Composable {
        // Reading sort.value inside the composable subscribes this item to the State, so it
        // recomposes whenever the sort changes.
        RespondsFilter(sort.value, onSortType, RespondsSortToggle(sort, viewModel), onFilter)
    }
