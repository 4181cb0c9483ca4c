/*
 * Wraps a no-argument click callback and calls it on each invocation.
 */
package ru.brisarex.dbz.ui.screen.profile

class UserLargeViewOnClick(private val onClick: () -> Unit) : () -> Unit {

    override fun invoke() {
        onClick()
    }

}
