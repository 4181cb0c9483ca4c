/*
 * Realm-stored card type and last four digits, joined into a display name.
 */
package ru.brisarex.dbz.data

import io.realm.RealmObject

open class PaymentCard(
    var type: String = "",
    var last4: String = "",
) : RealmObject() {
    fun getName() = "${type} ••${last4}"
}
