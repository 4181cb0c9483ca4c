package ru.brisarex.dbz.data

import io.realm.RealmObject

/**
 * Coordinates are held as strings; parse them before any numeric use. An empty default means no
 * coordinate was set.
 */
open class City(
    var id: String = "",
    var name: String = "",
    var lat: String = "",
    var lon: String = "",
) : RealmObject()
