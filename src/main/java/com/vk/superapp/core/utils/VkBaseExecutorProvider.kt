/*
 * Supplies executors for SuperappConfig: single-thread pools built on demand, a lazily created
 * low-priority one, and a lazily created fixed computation pool sized from the processor count.
 */
package com.vk.superapp.core.utils

import com.vk.superapp.core.SuperappConfig
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

public class VkBaseExecutorProvider: SuperappConfig.ExecutorProvider {

    override fun newSingleThreadExecutor(
        threadName: String,
        priority: Int,
        keepAliveTime: Long
    ): ExecutorService {
        // One thread and an unbounded queue run tasks one at a time in submission order.
        return ThreadPoolExecutor(
            /* corePoolSize = */ 1,
            /* maximumPoolSize = */ 1,
            keepAliveTime,
            TimeUnit.MILLISECONDS,
            LinkedBlockingQueue(),
            ThreadFactory { runnable: Runnable ->
                Thread(runnable, threadName).apply {
                    this.priority = priority
                }
            }
        ).apply {
            // With a nonzero keepAliveTime the idle thread exits after that many milliseconds;
            // zero keeps it alive.
            if (keepAliveTime != 0L) allowCoreThreadTimeOut(true)
        }
    }

    override val lowPriorityExecutor: ExecutorService by lazy {
        newSingleThreadExecutor("SAK_low_prority")
    }

    override val computationExecutor: ExecutorService by lazy {
        Executors.newFixedThreadPool(
            Runtime.getRuntime().availableProcessors() * 2 - 1, ThreadFactory { runnable: Runnable ->
                val thread = Thread(runnable, "SAK_computation_")
                return@ThreadFactory thread
            }
        )
    }
}
