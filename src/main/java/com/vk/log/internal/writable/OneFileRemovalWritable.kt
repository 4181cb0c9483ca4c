package com.vk.log.internal.writable

/**
 * Only removal writable without any writing.
 */
internal class OneFileRemovalWritable(manager: com.vk.log.internal.utils.FileManager) :
    FileWritable(manager) {
    /**
     * Always false, so FileTarget skips every message sent to this writable.
     */
    override fun canWrite(): Boolean {
        return false
    }

    override fun initialize() {
        executor.execute {
        }
    }

    override fun writeImpl(msg: String, flush: Boolean) {
        // nothing to do here
    }

    override fun release() {
        // nothing to do here
    }
}
