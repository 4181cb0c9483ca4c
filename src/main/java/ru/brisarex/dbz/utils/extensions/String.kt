/*
 * String helpers: one finds phone number positions in text with libphonenumber, the other swaps
 * "м2" for the m_squared string resource.
 */
package ru.brisarex.dbz.utils.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.google.i18n.phonenumbers.PhoneNumberUtil

import info.dombezzabot.client.R

// Returns inclusive start/end index ranges of every occurrence of each found phone number
fun String.findPhoneNumbers(): ArrayList<Pair<Int, Int>> {
    val text = this
    // Numbers are parsed with RU as the default region, must reach VALID leniency, and the try
    // count is uncapped.
    val phoneNumberMatches = PhoneNumberUtil.getInstance().findNumbers(
        text, "RU",
        PhoneNumberUtil.Leniency.VALID, Long.MAX_VALUE
    ).toList()

    val filteredPositions = phoneNumberMatches.flatMapTo(ArrayList()) { match ->
        val foundText = match.rawString()
        val positions = mutableListOf<Pair<Int, Int>>()
        var currentIndex = 0

        // Every occurrence of each match's raw text is collected, so the same number appearing
        // twice yields its positions once per match.
        while (currentIndex >= 0 && currentIndex < text.length) {
            currentIndex = text.indexOf(foundText, currentIndex, ignoreCase = false)
            if (currentIndex != -1) {
                // End is inclusive: a 12-character number found at index 3 gives (3, 14).
                positions.add(Pair(currentIndex, currentIndex + foundText.length - 1))
                currentIndex += foundText.length
            }
        }

        positions
    }

    return filteredPositions
}

@Composable
fun String?.replacePower(): String {
    val m2 = stringResource(R.string.m_squared)
    // A null receiver yields the text "null" from toString.
    return if (this != null && this.contains("м2")) replace("м2", m2) else this.toString()
}
