/*
 * Accepts a String and discards it without doing any work.
 */
package ru.brisarex.dbz.ui.screen.order

object MessageViewNoOpStringLambda : Function1<String, Unit> {

    override fun invoke(it: String) {
    }
}
