/*
 * Realm object whose primary key is name, with coordinates stored as strings.
 */
package ru.brisarex.dbz.data

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class SavedAddress(
    @PrimaryKey
    var name: String = "",
    var lat: String = "",
    var lon: String = ""
): RealmObject()
