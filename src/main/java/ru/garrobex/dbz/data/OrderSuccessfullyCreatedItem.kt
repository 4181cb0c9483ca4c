/*
 * Pairs an icon id with a text id; only iconId carries the @DrawableRes lint annotation.
 */
package ru.garrobex.dbz.data

import androidx.annotation.DrawableRes

data class OrderSuccessfullyCreatedItem(
    @DrawableRes val iconId: Int,
    val textId: Int,
)
