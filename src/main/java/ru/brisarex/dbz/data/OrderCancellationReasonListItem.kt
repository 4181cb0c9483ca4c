/*
 * Realm-stored cancellation reason pairing a display title with an integer type.
 */
package ru.brisarex.dbz.data

import io.realm.RealmObject

open class OrderCancellationReasonListItem(
    var title: String = "",
    var type: Int = 0
) : RealmObject()
