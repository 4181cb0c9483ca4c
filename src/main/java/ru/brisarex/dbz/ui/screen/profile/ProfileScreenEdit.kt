/*
 * Function object that forwards every invocation to the wrapped edit callback.
 */
package ru.brisarex.dbz.ui.screen.profile

class ProfileScreenEdit(
    private val onEditClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onEditClick()
    }
}
