/*
 * Outcome of an update check: update available, none needed, or failed.
 */
package ru.brisarex.dbz.utils

enum class CheckUpdateResult {
    HAVE_UPDATE,
    NO_NEED_TO_UPDATE,
    FAIL
}
