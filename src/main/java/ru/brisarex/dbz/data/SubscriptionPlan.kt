/*
 * Realm object holding a subscription's variant, price, renewal flag and optional expiry date.
 */
package ru.brisarex.dbz.data

import io.realm.RealmObject
import java.util.Date

open class SubscriptionPlan(
        var variant: String = "",
        var price: Int = 0,
        var renewal: Boolean = false,
        var expiresAt: Date? = null
) : RealmObject()
