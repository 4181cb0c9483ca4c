/*
 * A fixed, ordered list of five items, each pairing a drawable resource id with a string resource
 * id.
 */
package ru.garrobex.dbz.data

import info.dombezzabot.client.R

/**
 * As a top-level val, this list is created once and the same instance is shared by every reader,
 * with items in the declared order.
 */
val orderSuccessfullyCreatedData =
    listOf(
        OrderSuccessfullyCreatedItem(
            iconId = R.drawable.ic_chat24,
            textId = R.string.order_successfully_created_data_1,
        ),
        OrderSuccessfullyCreatedItem(
            iconId = R.drawable.ic_star_16,
            textId = R.string.order_successfully_created_data_2,
        ),
        OrderSuccessfullyCreatedItem(
            iconId = R.drawable.ic_handshake,
            textId = R.string.order_successfully_created_data_3,
        ),
        OrderSuccessfullyCreatedItem(
            iconId = R.drawable.ic_doc_24_filled,
            textId = R.string.order_successfully_created_data_4,
        ),
        OrderSuccessfullyCreatedItem(
            iconId = R.drawable.ic_rouble_24_filled,
            textId = R.string.order_successfully_created_data_5,
        ),
    )
