/*
 * Starts the send tasks once: start creates one DispatchThread, gives it to every task in list
 * order, and runs each; a second start throws.
 */
package com.vk.stat.senddaemon

class RealSendDaemon(val tasks: ArrayList<SendTask>) {
    var dispatchThread: DispatchThread? = null

    fun isStarted() = dispatchThread != null

    fun start() {
        if (dispatchThread != null) {
            error("SendDaemon is already started")
        }

        dispatchThread = DispatchThread()

        tasks.forEach {
            it.dispatchThread = dispatchThread
            it.execute()
        }
    }
}
