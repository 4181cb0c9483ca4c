/*
 * Function object that forwards every invocation to the wrapped city callback.
 */
package ru.brisarex.dbz.ui.screen.profile

class ProfileScreenCity(
    private val onCity: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onCity()
    }
}
