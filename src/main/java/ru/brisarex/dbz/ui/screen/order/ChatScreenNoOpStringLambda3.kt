/*
 * Accepts a String and discards it, a do-nothing String callback.
 */
package ru.brisarex.dbz.ui.screen.order

object ChatScreenNoOpStringLambda3 : Function1<String, Unit> {

    override fun invoke(it: String) {
    }
}
