/*
 * Realm-stored subcategory keyed by id; the selection flag and the task list, read from the JSON
 * field "works", are ignored by Realm and kept only in memory.
 */
package ru.brisarex.dbz.data

import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Ignore

open class SubCategory(
        @PrimaryKey
        var id: String = "",
        var name: String = "",
        var icon: String? = null,
        @Ignore
        var isSelected: Boolean = false,
        var minPrice: Int? = null,
        @Ignore
        @SerializedName("works")
        var tasks: RealmList<Task> = RealmList()
) : RealmObject() {
    /**
     * The copy shares this object's tasks list rather than copying it; a null argument keeps the
     * current selection.
     */
    fun copy(isSelected: Boolean? = null): SubCategory = SubCategory(
            id,
            name,
            icon,
            isSelected ?: this.isSelected,
            minPrice,
            tasks
    )
}
