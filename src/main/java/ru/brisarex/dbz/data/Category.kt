/*
 * Realm-stored category with an optional icon and subcategories, plus a selection flag held only
 * in memory; copy builds a new unmanaged Category that differs only in that flag.
 */
package ru.brisarex.dbz.data

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Ignore

open class Category(
    @PrimaryKey
    var id: String = "",
    var name: String = "",
    var icon: String? = null,
    var subcategories: RealmList<SubCategory>? = null,
    // UI-only selection state, not stored in Realm
    @Ignore
    var isSelected: Boolean = false
) : RealmObject() {

    /**
     * Passing null keeps the current flag. The subcategories reference is passed as is, so both
     * objects point to the same list.
     */
    fun copy(isSelected: Boolean? = null): Category {
        return Category(
            id = id,
            name = name,
            icon = icon,
            subcategories = subcategories,
            isSelected = isSelected ?: this.isSelected
        )
    }
}
