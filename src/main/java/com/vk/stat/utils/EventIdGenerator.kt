package com.vk.stat.utils

import kotlin.random.Random

class EventIdGenerator {

    // Random source seeded with the current time, created on first use
    val randomLazy = lazy {
        // Two generators created within the same millisecond produce identical random sequences.
        val seed = System.currentTimeMillis()
        Random(seed)
    }

}
