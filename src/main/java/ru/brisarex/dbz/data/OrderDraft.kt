/*
 * Mutable holder for an order draft's fields; each defaults to an empty list, null, empty string
 * or zero, so a fresh instance starts blank.
 */
package ru.brisarex.dbz.data

import java.util.Date

class OrderDraft(
    var works: List<Work> = listOf(),
    var address: String? = null,
    var lat: String? = null,
    var lon: String? = null,
    var comment: String? = null,
    var dates: List<String>? = null,
    var fromTime: Date? = null,
    var toTime: Date? = null,
    var anyDates: Boolean? = null,
    var price: Int? = null,
    var title: String = "",
    var customerPrice: Int = 0,
)
