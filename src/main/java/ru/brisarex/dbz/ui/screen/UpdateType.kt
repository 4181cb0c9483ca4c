/*
 * Names two kinds of update; these two constants are its only values.
 */
package ru.brisarex.dbz.ui.screen

enum class UpdateType {
    FORCE_UPDATE,
    SOFT_UPDATE
}
