/*
 * Realm-stored city keyed by id, with its latitude and longitude kept as strings, not numbers.
 */
package ru.brisarex.dbz.data

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class City(
    @PrimaryKey
    var id: String = "",
    var name: String = "",
    var lat: String = "",
    var lon: String = "",
) : RealmObject()
