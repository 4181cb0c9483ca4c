package ru.brisarex.dbz.data

/**
 * Selection modes; isMultipleAnswers compares a group's selection string with the name of
 * MULTIPLE.
 */
enum class TaskFeatureGroupType {
    SINGLE, MULTIPLE, PHOTO, SURFACE_AREA
}
