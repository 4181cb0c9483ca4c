/*
 * Accepts a String and ignores it, acting as a do-nothing callback.
 */
package ru.brisarex.dbz.ui.screen.order

object ChatScreenNoOpStringLambda2 : Function1<String, Unit> {

    override fun invoke(it: String) {
    }
}
