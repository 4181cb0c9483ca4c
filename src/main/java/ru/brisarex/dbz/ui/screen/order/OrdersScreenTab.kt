/*
 * Defines the two orders-screen tabs with their title strings; each tab's index is its declaration
 * order.
 */
package ru.brisarex.dbz.ui.screen.order

import androidx.annotation.StringRes
import info.dombezzabot.client.R

enum class OrdersScreenTab(@StringRes val titleResId: Int) {
    ACTIVE(R.string.active),
    FINISHED(R.string.finished);

    val index: Int
        get() = ordinal

    companion object {
        fun fromIndex(index: Int) = entries[index]
    }
}
