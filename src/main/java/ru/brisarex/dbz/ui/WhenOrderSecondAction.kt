package ru.brisarex.dbz.ui

/**
 * Empty no-argument callback; invoking it changes no state anywhere.
 */
object WhenOrderSecondAction : () -> Unit {
    override fun invoke() {
    }
}
