package ru.brisarex.dbz.data

/**
 * One answered question of a work: the question (feature group) id and the chosen answer ids.
 */
class Question(
    var questId: String,
    var answers: List<String?>
)
