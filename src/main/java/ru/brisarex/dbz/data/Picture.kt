/*
 * Picture stored by Realm; the class is open and every field has a default so Realm can subclass
 * and construct it.
 */
package ru.brisarex.dbz.data

import io.realm.RealmObject

open class Picture(
    var id: String = "",
    var url: String = "",
    var description: String? = null) : RealmObject() {
}
