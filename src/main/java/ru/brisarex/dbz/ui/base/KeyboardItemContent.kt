/*
 * Draws one cell of a numeric keypad placed in a lazy grid, where the cell's index picks both its
 * label and its click behaviour. Indices 0 to 8 show the digits 1 to 9, index 9 is an empty cell
 * that does not react to taps, and index 10 shows 0. Each tappable cell gets its own
 * KeyboardKeyClick, which appends the same digit to the shared editText state and gives haptic
 * feedback.
 */
package ru.brisarex.dbz.ui.base

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text

/**
 * editText is the shared entered text, lengthStringField caps how long it may grow, and haptic
 * gives feedback on each tap; all three are passed on unchanged to every key's click handler.
 */
private class KeyboardItemContent(
    private val editText: MutableState<String>,
    private val lengthStringField: Int,
    private val haptic: HapticFeedback
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        Box(
            modifier = if (index == 9) {
                Modifier
            } else {
                // Clipping comes before clickable so the tap ripple is bounded by the 10dp rounded
                // corners.
                Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .clickable(
                        onClick = KeyboardKeyClick(editText, lengthStringField, index, haptic)
                    )
            }
        ) {
            // Label mapping matches KeyboardKeyClick: index 4 shows "5" and index 10 shows "0", so
            // the digit shown is always the digit appended.
            when (index) {
                9 -> {
                    // blank cell of the keypad grid
                }

                else -> {
                    Text(
                        text = if (index == 10) { "0" } else { (index + 1).toString() },
                        modifier = Modifier
                            .fillMaxSize()
                            .height(54.dp)
                            .padding(top = 6.dp),
                        color = Color.Black,
                        fontWeight = FontWeight.W700,
                        fontSize = 28.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
