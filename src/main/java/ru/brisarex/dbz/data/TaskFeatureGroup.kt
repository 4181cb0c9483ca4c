/*
 * Realm-stored group of answer options with a step number and a selection-mode string that is
 * matched against TaskFeatureGroupType names. copy() deep-copies every option, and toQuestion()
 * turns the group into a Question.
 */
package ru.brisarex.dbz.data

import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject

open class TaskFeatureGroup(
    id: String = "",
    name: String? = "",
    @SerializedName("answers")
    var features: RealmList<TaskFeature> = RealmList(),
    var step: Int = 0,
    var selection: String = ""
) : RealmObject() {

    var id: String = id
    var name: String? = name

    fun copy() = TaskFeatureGroup(
        id = id,
        name = name,
        features = RealmList<TaskFeature>().apply {
            addAll(features.map { it.copy() })
        },
        step = step,
        selection = selection
    )

    fun isMultipleAnswers() = selection == TaskFeatureGroupType.MULTIPLE.name

    /**
     * Each answer is the option id, or its imageId when the id is empty. A non-null list keeps
     * only the options whose id it contains, and this match is made before the imageId fallback.
     */
    fun toQuestion(selectedAnswers: List<String>? = null): Question {
        return if (selectedAnswers == null) {
            Question(questId = id, answers = features.map { it.id.ifEmpty { it.imageId } })
        } else {
            Question(
                questId = id,
                answers = features.filter { it.id in selectedAnswers }
                    .map { it.id.ifEmpty { it.imageId } }
            )
        }
    }
}
