/*
 * Formats phone input for display in a Compose text field without changing the stored text, and
 * maps cursor positions both ways by counting digits. When the input has 11 digits and starts with
 * 7 or 8, that first digit is taken as the country code and dropped before masking.
 */
package ru.brisarex.dbz.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows a Russian number as "+7 XXX XXX-XX-XX"; text without 10 digits after the country code is
 * shown as it is.
 */
class PhoneVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val digits = text.text.filter { it.isDigit() }
            .let { if (it.length == 11 && (it[0] == '7' || it[0] == '8')) it.substring(1) else it }
        if (digits.length != 10) return TransformedText(text, OffsetMapping.Identity)
        val formatted = "+7 " + formatNumber(digits, "XXX XXX-XX-XX")
        // drop is 1 when a leading 7 or 8 was stripped and 0 otherwise; for "89123456789" there
        // are 11 digits, 10 are kept, and drop is 1.
        val drop = text.text.count { it.isDigit() } - digits.length
        return TransformedText(AnnotatedString(formatted), object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                // Turns the original offset into a digit count, then walks from index 3, past "+7
                // ", to the slot before the n-th digit; offset 4 in "89123456789" gives n = 3 and
                // lands at index 6, just after "912".
                val n = (text.text.take(offset).count { it.isDigit() } - drop).coerceAtLeast(0)
                var seen = 0
                for (i in 3 until formatted.length) {
                    if (seen == n) return i
                    if (formatted[i].isDigit()) seen++
                }
                return formatted.length
            }
            override fun transformedToOriginal(offset: Int): Int {
                // Counts the digits before the offset, skipping the "+7 " prefix, and adds back
                // the stripped code digit; the result is the index just after that many original
                // digits.
                val target = formatted.take(offset).drop(3).count { it.isDigit() } + drop
                if (target == 0) return 0
                var seen = 0
                for (i in text.text.indices) {
                    if (text.text[i].isDigit() && ++seen == target) return i + 1
                }
                return text.length
            }
        })
    }
}

typealias PhoneNumberFilter = PhoneVisualTransformation
