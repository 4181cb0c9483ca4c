/*
 * Logs an info line when the session master key is created.
 */
package com.vk.superapp.sessionmanagment.impl

import com.vk.log.L

internal object MasterKeyCreatedLogger : () -> Unit {
    override fun invoke() {
        L.i("Master key for session was created")
    }
}
