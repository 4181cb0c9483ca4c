/*
 * Holds the ids that the adapter callbacks fill in, and its one-count latch opens on the first
 * user id result.
 */
package com.yandex.varioqub.config.internal

import java.util.concurrent.CountDownLatch

internal class IdentifierProvider(
    val analyticAdapter: AnalyticAdapterWrapper
) {

    val tag = "IdentifierProvider"
    val barrier = CountDownLatch(1)
    var userId = ""
    var deviceId = ""

}
