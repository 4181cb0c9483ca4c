/*
 * String callback that ignores its argument and has no effect.
 */
package ru.brisarex.dbz.ui.screen.order

object ImageMessageNoOpStringLambda : Function1<String, Unit> {

    override fun invoke(it: String) {
    }
}
