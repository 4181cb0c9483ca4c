/*
 * Takes a String argument and does nothing with it at all.
 */
package ru.brisarex.dbz.ui.screen.order

object ChatScreenNoOpStringLambda4 : Function1<String, Unit> {

    override fun invoke(it: String) {
    }
}
