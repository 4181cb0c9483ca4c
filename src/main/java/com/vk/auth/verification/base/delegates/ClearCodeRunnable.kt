/*
 * Runnable that empties the delegate's new code field and puts its cursor back at position zero.
 */
package com.vk.auth.verification.base.delegates

class ClearCodeRunnable(private val delegate: CodeViewDelegate) : Runnable {

    override fun run() {
        delegate.newCodeEditText.text = ""
        delegate.newCodeEditText.setSelection(0)
    }
}
