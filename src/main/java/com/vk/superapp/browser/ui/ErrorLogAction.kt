/*
 * A shared, stateless error consumer that passes each throwable to WebLogger.e.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.core.utils.WebLogger

object ErrorLogAction : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) = WebLogger.e(t)
}
