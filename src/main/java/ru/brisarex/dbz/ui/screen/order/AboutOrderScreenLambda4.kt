package ru.brisarex.dbz.ui.screen.order

/** Callback без действия. */
internal object AboutOrderScreenLambda4 : () -> Unit {
    /**
     * Does nothing; one shared instance, so repeated calls change no state.
     */
    override fun invoke() {
    }
}
