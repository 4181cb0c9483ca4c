/*
 * Supplies a new single-thread executor on each call, fitting the settings' executor-provider
 * function type.
 */
package com.vk.log.settings

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal object SingleThreadExecutorProvider : () -> ExecutorService {
    override fun invoke() = Executors.newSingleThreadExecutor()
}
