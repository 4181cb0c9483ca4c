/*
 * A callback that passes each received throwable to VKCLogger as an error.
 */
package com.vk.auth.ui.fastlogin

import com.vk.superapp.core.utils.VKCLogger

object LogThrowableAction : Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) {
        VKCLogger.e(e)
    }
}
