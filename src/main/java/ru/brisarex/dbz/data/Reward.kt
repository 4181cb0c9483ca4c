/*
 * Realm-persisted reward; its strings default to empty and createdAt defaults to the time of
 * construction.
 */
package ru.brisarex.dbz.data

import io.realm.RealmObject
import java.util.Date

open class Reward(
        var id: String = "",
        var name: String = "",
        var description: String = "",
        var image: String = "",
        var createdAt: Date = Date()
) : RealmObject()
