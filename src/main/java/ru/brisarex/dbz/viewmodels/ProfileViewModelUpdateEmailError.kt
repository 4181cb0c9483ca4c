/*
 * Forwards every error it receives, unchanged, to the callback given at construction.
 */
package ru.brisarex.dbz.viewmodels

class ProfileViewModelUpdateEmailError(
    private val onError: (Throwable) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        onError.invoke(e)
    }
}
