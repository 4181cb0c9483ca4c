/*
 * Extracts a fixed-length numeric code from message text and publishes it to a BehaviorSubject,
 * which replays the latest code to new subscribers.
 */
package com.vk.auth.verification.otp.method_selector.code

import io.reactivex.rxjava3.subjects.BehaviorSubject

internal class OtpMessageProcessor(val codeLengthProvider: () -> Int) {

    val codeSubject = BehaviorSubject.create<String>()

    fun processMessage(message: String) {
        val length = codeLengthProvider()
        var onlyDigits = ""
        for (char in message) {
            if (char.isDigit()) onlyDigits += char
        }
        val code = onlyDigits.take(length)
        // Only emits when enough digits exist; with length 6, "Code 12-34" yields "1234" and
        // nothing is sent.
        if (code.length == length) {
            codeSubject.onNext(code)
        }

    }

}
