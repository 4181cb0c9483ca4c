/*
 * A single shared no-op callback for places that require a () -> Unit.
 */
package ru.brisarex.dbz.ui.screen.profile

object UserPicturesEmptyAction: () -> Unit {
    override fun invoke() {}
}
