package ru.brisarex.dbz.data

import io.realm.RealmObject

/**
 * lat and lon are strings, so parse before numeric use.
 */
open class SavedAddress(
    var name: String = "",
    var lat: String = "",
    var lon: String = ""
): RealmObject()
