/*
 * Opens the debug logs screen after repeated clicks on a view.
 */
package com.vk.auth

import android.view.View
import kotlin.jvm.internal.Ref.IntRef
import superapp.SuperappBridgeRegistry

internal class DebugLogsOpenerClickListener(
    private val clickCounter: IntRef,
    private val clickLimit: Int
) : View.OnClickListener {

    /**
     * The counter is not reset here. With a limit of 5, the fifth click and every click after it
     * open the logs.
     */
    override fun onClick(v: View) {
        clickCounter.element += 1
        if (clickCounter.element >= clickLimit) {
            SuperappBridgeRegistry.superappUiRouter.openDebugLogs(v.context)
        }
    }
}
