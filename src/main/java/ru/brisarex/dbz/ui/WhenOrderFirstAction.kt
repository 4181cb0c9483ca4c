package ru.brisarex.dbz.ui

/**
 * No-argument action whose invocation returns immediately without effects.
 */
object WhenOrderFirstAction : () -> Unit {
    override fun invoke() {
    }
}
