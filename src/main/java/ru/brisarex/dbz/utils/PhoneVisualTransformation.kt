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
        return TransformedText(AnnotatedString(formatted), object : OffsetMapping {
            override fun originalToTransformed(offset: Int) = formatted.length
            override fun transformedToOriginal(offset: Int) = text.length
        })
    }
}

typealias PhoneNumberFilter = PhoneVisualTransformation
