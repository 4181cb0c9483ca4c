/*
 * Accepts a String and ignores it; a do-nothing String callback.
 */
package ru.brisarex.dbz.ui.screen.order

object SystemMessageViewNoOpStringLambda : Function1<String, Unit> {

    override fun invoke(it: String) {
    }
}
