/*
 * Realm-stored task with pricing fields and feature groups, read from the JSON field "questions",
 * that can be turned into a Work. copy rebuilds the task with every group copied into a fresh
 * list, and toWork maps each group to a question using the caller's selected answers.
 */
package ru.brisarex.dbz.data

import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore

open class Task(
        var id: String = "",
        var subCategoryId: String = "",
        var subcategory: SubCategory? = null,
        var name: String = "",
        var price: Int = 0,
        var avgPrice: Int = 0,
        var isOwn: Boolean = false,
        var description: String? = null,
        @Ignore
        var isSelected: Boolean = false,
        var priceUnit: String? = "",
        @SerializedName("questions")
        var featureGroups: RealmList<TaskFeatureGroup>? = null,
        var questionsCount: Int? = null,
        var amount: Int? = null,
        var customerPrice: Int = 0
) : RealmObject() {
    /**
     * Uses avgPrice, not price or customerPrice; for example, avgPrice 500 and amount 3 give 1500.
     */
    fun calculatePrice(amount: Int): Int {
        return avgPrice * amount
    }

    fun copy(
            isSelected: Boolean? = null,
            groups: RealmList<TaskFeatureGroup>? = featureGroups): Task {
        // A null groups argument leaves this list empty, so the copy's featureGroups is never
        // null.
        val copiedGroups = RealmList<TaskFeatureGroup>()
        groups?.forEach { copiedGroups.add(it.copy()) }
        return Task(
                id,
                subCategoryId,
                subcategory,
                name,
                price,
                avgPrice,
                isOwn,
                description,
                isSelected ?: this.isSelected,
                priceUnit,
                copiedGroups,
                questionsCount,
                amount,
                customerPrice
        )
    }

    // Names of all features across groups, separated by "; "
    val worksString: String
        get() = featureGroups?.flatMap { it.features }?.joinToString("; ") { it.name } ?: ""

    /**
     * A task without groups gives a Work with no questions; selectedAnswers goes unchanged to each
     * group.
     */
    fun toWork(selectedAnswers: List<String>? = null, amount: Int? = null): Work {
        val questions = featureGroups?.map { it.toQuestion(selectedAnswers) } ?: listOf()
        return Work(id, questions, amount)
    }

}
