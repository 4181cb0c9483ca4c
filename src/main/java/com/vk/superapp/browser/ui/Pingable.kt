package com.vk.superapp.browser.ui

import io.reactivex.rxjava3.core.Maybe

import java.util.concurrent.TimeUnit

// Repeats the ping after a short delay until the pingable reports it is done
internal fun <T : Order> Pingable<T>.ping(): Maybe<T> = this.nextPing()
    .delay(200, TimeUnit.MILLISECONDS)
    .flatMapMaybe { pingable ->
        if (pingable.needToContinue()) {
            // Each round waits 200 ms after a successful ping before checking again.
            pingable.ping()
        } else {
            Maybe.just(pingable.value())
        }
    }
