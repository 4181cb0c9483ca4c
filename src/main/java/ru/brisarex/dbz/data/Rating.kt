/*
 * Realm-stored rating: an average and a count, both zero by default.
 */
package ru.brisarex.dbz.data

import io.realm.RealmObject

open class Rating(
    var avg: Double = 0.0,
    var count: Int = 0,
) : RealmObject()
