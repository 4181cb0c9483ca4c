/*
 * Realm-stored answer option holding an id, label, units, price, owning group id, optional text
 * and image references, and an ownership flag. The constructor arguments only seed the mutable
 * properties.
 */
package ru.brisarex.dbz.data

import io.realm.RealmObject
import io.realm.annotations.Ignore

open class TaskFeature(
    id: String = "",
    name: String = "",
    units: String = "",
    price: Int = 0,
    groupId: String = "",
    text: String? = null,
    imageUrl: String? = null,
    imageId: String? = null,
    isChecked: Boolean = false,
    isOwn: Boolean = false
) : RealmObject() {

    var id: String = id
    var name: String = name
    var units: String = units
    var price: Int = price
    var groupId: String = groupId
    var text: String? = text
    var imageUrl: String? = imageUrl
    var imageId: String? = imageId

    // Selection state only, not stored in Realm
    @Ignore var isChecked: Boolean = isChecked

    var isOwn: Boolean = isOwn

    /**
     * Builds a fresh unmanaged object field by field and carries over the unstored selection flag,
     * so edits to the copy leave the original untouched.
     */
    fun copy() = TaskFeature(
        id = id,
        name = name,
        units = units,
        price = price,
        groupId = groupId,
        text = text,
        imageUrl = imageUrl,
        imageId = imageId,
        isChecked = isChecked,
        isOwn = isOwn
    )
}
