/*
 * Receives a String and returns without effect, a placeholder callback.
 */
package ru.brisarex.dbz.ui.screen.order

object ChatScreenNoOpStringLambda5 : Function1<String, Unit> {

    override fun invoke(it: String) {
    }
}
