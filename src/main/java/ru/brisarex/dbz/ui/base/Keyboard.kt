/*
 * Draws an on-screen digit pad that edits the caller's MutableState<String> in place, so the
 * caller sees each key press through that state. A three-column lazy grid holds eleven keys, and a
 * separate delete box sits on top of the grid's empty bottom-right slot inside one Box. Digit keys
 * check the current length against lengthStringField before appending, so typed input stops at
 * that limit. A grid key press that brings the text to exactly that length clears focus. The
 * caller owns the state; this composable only reads and rewrites its value.
 */
package ru.brisarex.dbz.ui.base

import ru.brisarex.dbz.ui.theme.Typography as AppTypography
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import info.dombezzabot.client.R

// Numeric keyboard: a lazy grid of keys plus a delete button
// that trims the edited text and gives haptic feedback.
@ExperimentalFoundationApi
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun Keyboard(editText: MutableState<String>, lengthStringField: Int) {
    // Captured once per composition and shared by the grid key handler and the overlay delete box.
    val haptic = LocalHapticFeedback.current

    // Box stacks its children, so the delete box declared after the grid is drawn above it.
    Box {
        // With 11 items in 3 fixed columns the rows are indices 0-2, 3-5, 6-8 and 9-10, which
        // leaves the bottom-right cell empty for the overlay delete box.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, end = 15.dp, bottom = 10.dp),
            content = {
                items(11) {
                    // Read inside each item so that onClick can drop focus once the text reaches
                    // the limit.
                    val focus = LocalFocusManager.current
                    Button(
                        elevation = ButtonDefaults.elevation(
                            defaultElevation = 0.dp,
                            pressedElevation = 4.dp,
                            focusedElevation = 0.dp,
                            hoveredElevation = 0.dp,
                            disabledElevation = 0.dp
                        ),
                        modifier = Modifier
                            .wrapContentHeight()
                            .border(
                                1.dp,
                                Color.White.copy(alpha = 0.1f),
                                RoundedCornerShape(30, 30, 30, 30)
                            )
                            .padding(18.dp),
                        onClick = {
                            haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                            when (it) {
                                // Keys act on the index they show: index 9 (the delete icon)
                                // clears the text, index 10 appends "0", and indices 0..8 append
                                // their value 1..9.
                                9 -> editText.value = ""
                                10 -> {
                                    // Appends only below the limit: with a limit of 4, "123"
                                    // becomes "1230", while a press on "1230" changes nothing.
                                    if (editText.value.length < lengthStringField) {
                                        editText.value += "0"
                                    }
                                }
                                11 -> editText.value = editText.value.dropLast(1)
                                else -> {
                                    if (editText.value.length < lengthStringField) {
                                        // The index is shifted to a digit, so index 0 appends "1"
                                        // and index 8 appends "9", again only while below the
                                        // limit.
                                        editText.value += it?.plus(1).toString()
                                    }
                                }
                            }
                            if (editText.value.length == lengthStringField) {
                                // The check uses == rather than >=, so a value already longer than
                                // the limit keeps focus; with a limit of 4, the press that
                                // produces "1234" clears it.
                                focus.clearFocus()
                            }

                        },

                        shape = RoundedCornerShape(25, 25, 25, 25),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = if (it == 9) {
                                // Index 9 gets a transparent background, so that key shows only
                                // its icon and border.
                                Color.Transparent
                            } else {
                                Color.White.copy(alpha = 0.08f)
                            },
                            contentColor = Color.White,
                            disabledBackgroundColor = Color.DarkGray,
                            disabledContentColor = Color.Black
                        ),
                    ) {
                        Box(
                            contentAlignment = Alignment.Center
                        ) {
                            // targetState is fixed per item at index + 1. When a larger value
                            // replaces a smaller one, the new content slides in from below (offset
                            // +height) and the old slides out upward. Otherwise the directions are
                            // reversed. SizeTransform(clip = false) lets the sliding content draw
                            // outside the button while it moves.
                            AnimatedContent(
                                targetState = it + 1,
                                transitionSpec = {
                                    if (targetState > initialState) {
                                        slideInVertically(
                                            animationSpec = spring(
                                                dampingRatio = Spring.DampingRatioNoBouncy,
                                                stiffness = Spring.StiffnessVeryLow
                                            ),
                                            { height -> height }
                                        ) + fadeIn() with
                                                slideOutVertically(
                                                    animationSpec = spring(
                                                        dampingRatio = Spring.DampingRatioNoBouncy,
                                                        stiffness = Spring.StiffnessVeryLow
                                                    ),
                                                    { height -> -height }
                                                ) + fadeOut()
                                    } else {
                                        slideInVertically(
                                            animationSpec = spring(
                                                dampingRatio = Spring.DampingRatioNoBouncy,
                                                stiffness = Spring.StiffnessVeryLow
                                            ),
                                            { height -> -height }
                                        ) + fadeIn() with
                                                slideOutVertically(
                                                    animationSpec = spring(
                                                        dampingRatio = Spring.DampingRatioNoBouncy,
                                                        stiffness = Spring.StiffnessVeryLow
                                                    ),
                                                    { height -> height }
                                                ) + fadeOut()
                                    }.using(
                                        SizeTransform(clip = false)
                                    )
                                },
                            ) { target ->
                                if (it == 9) {
                                    // Index 9 shows the delete drawable instead of a digit label.
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_delete),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .padding(bottom = 5.dp)
                                    )
                                } else {
                                    // Index 10 is labelled "0". Indices 0..8 show target, which is
                                    // 1..9, the same digit their onClick appends.
                                    Text(
                                        text = if (it == 10) {
                                            "0"
                                        } else {
                                            if (target == 0) {
                                                "9"
                                            } else {
                                                "$target"
                                            }
                                        },
                                        style = AppTypography.h5
                                    )
                                }
                            }
                        }
                    }
                }

            })

        // Sized to a third of the screen width and aligned BottomEnd, with the same end 15dp and
        // bottom 10dp insets as the grid. Padding comes after width, so on a 360dp screen the box
        // is 120dp wide and its inner area is 105dp wide by 54dp tall. clip and clickable follow
        // the padding, so only that rounded inner area reacts to taps.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .width(LocalConfiguration.current.screenWidthDp.dp / 3)
                .padding(end = 15.dp, bottom = 10.dp)
                .height(54.dp)
                .align(Alignment.BottomEnd)
                .clip(RoundedCornerShape(10.dp))
                .clickable {
                    // On empty text a tap does nothing, and no haptic feedback is played either.
                    if (editText.value.isNotEmpty()) {
                        // Text longer than the limit is cut to the limit in one tap: with a limit
                        // of 4, "123456" becomes "1234". Otherwise one character is removed, so
                        // "1234" becomes "123".
                        if (editText.value.length > lengthStringField) {
                            editText.value = editText.value.substring(0, lengthStringField)
                        } else {
                            editText.value =
                                editText.value.substring(0, (editText.value.length - 1))
                        }
                        // Uses LongPress feedback, unlike the TextHandleMove feedback that every
                        // grid key plays.
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    }
                }) {
            // A null contentDescription marks the icon as decorative for accessibility services.
            Image(
                painter = painterResource(id = R.drawable.ic_delete),
                contentDescription = null,
                modifier = Modifier
                    .padding(bottom = 5.dp)
            )
        }
    }
}
