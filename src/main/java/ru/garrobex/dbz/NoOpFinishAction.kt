package ru.garrobex.dbz

/**
 * onFinish callback passed when sending the order draft with the customer price.
 * Does nothing.
 */
internal object NoOpFinishAction : () -> Unit {
    /**
     * Being an object, one shared instance serves every send, and nothing runs on finish.
     */
    override fun invoke() {
        // Nothing to do
    }
}
