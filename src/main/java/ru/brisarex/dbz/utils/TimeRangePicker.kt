/*
 * Shows a modal bottom sheet where the user picks a start and an end time of day on two cyclic
 * wheels, then returns the pair in minutes since midnight. The wheels are native WheelPicker views
 * hosted through AndroidView, and their positions are derived from selectedInterval, a remembered
 * state that each wheel's listener writes back into. Done hides the sheet, adjusts the pair and
 * hands it to the result callback, while Reset sets both ends of the state back to zero.
 */
package ru.brisarex.dbz.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.aigestudio.wheelpicker.WheelPicker
import info.dombezzabot.client.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.brisarex.dbz.ui.base.BaseTextButton
import ru.brisarex.dbz.ui.base.ButtonWithProgress
import ru.brisarex.dbz.ui.base.Separator
import ru.brisarex.dbz.utils.extensions.minutesToTimeText

/**
 * Values in selectedIntervalMinutes and in the returned pair are minutes from midnight, fitting
 * the wheels when they are multiples of stepMinutes below 1440. The second callback argument comes
 * from ButtonWithProgress and is passed on unchanged. The initial pair is read only on first
 * composition, because it seeds a remembered state.
 */
@ExperimentalMaterialApi
@Composable
fun TimeRangePicker(
    sheetState: ModalBottomSheetState,
    scope: CoroutineScope,
    stepMinutes: Int = 30,
    selectedIntervalMinutes: Pair<Int, Int> = Pair(0, 0),
    result: (Pair<Int, Int>, () -> Unit) -> Unit
) {
    val contextForWheel = LocalContext.current
    // Each wheel view is remembered so the same instance survives recomposition and the
    // AndroidView factory returns it instead of building a new one.
    val wheelAStart = remember { WheelPicker(contextForWheel, null) }
    val wheelAEnd = remember { WheelPicker(contextForWheel, null) }
    // Holds the chosen range; the wheels read their positions from it and their listeners write
    // into it.
    val selectedInterval = remember { mutableStateOf(selectedIntervalMinutes) }
    ModalBottomSheetLayout(
        modifier = Modifier.navigationBarsPadding(),
        sheetState = sheetState,
        sheetBackgroundColor = MaterialTheme.colors.background,
        sheetShape = RoundedCornerShape(
            topStart = 6.dp,
            topEnd = 6.dp
        ),
        sheetContent = {

            DialogTitleView(stringResource(R.string.time), scope, sheetState)
            Separator()
            Box(
                modifier = Modifier.padding(start = 20.dp, top = 16.dp, end = 20.dp)
            ) {
                // A 30 dp rounded band with a dash, centred vertically in the outer Box so it
                // lines up with the middle of the wheels; the dash falls between the two
                // equal-width wheels.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(30.dp)
                        .padding(horizontal = 16.dp)
                        .background(MaterialTheme.colors.surface, RoundedCornerShape(9.dp))
                        .align(Alignment.Center)
                ) {
                    Text(
                        text = "—",
                        modifier = Modifier.align(Alignment.Center),
                        fontSize = 22.sp
                    )
                }

                // Integer division maps minutes to a wheel index: with the default step of 30, 90
                // minutes gives position 3, and 95 also gives 3, so off-step values snap down.
                val startLimitPosition = selectedInterval.value.first / stepMinutes
                val endLimitPosition = selectedInterval.value.second / stepMinutes
                // One label per step across a day: a step of 30 yields 48 entries for 0, 30 and so
                // on up to 1410 minutes; 1440 itself is excluded.
                val limitList = (0 until 1440 step stepMinutes).map{
                    it.minutesToTimeText()
                }

                Row(
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The update block runs again when this block recomposes, for example after a
                    // listener or Reset changes selectedInterval. It then reapplies the data,
                    // moves the wheel without animation to the position derived from state, and
                    // reassigns the listener. Each new position is multiplied back by stepMinutes,
                    // so position 3 stores 90, and the end of the pair is kept.
                    AndroidView(
                        factory = { wheelAStart },
                        modifier = Modifier.weight(1f),
                        update = {
                            wheelAStart.setCurved(true)
                            wheelAStart.setCyclic(true)
                            wheelAStart.setAtmospheric(true)
                            wheelAStart.setData(limitList)
                            wheelAStart.setSelectedItemPosition(startLimitPosition, false)
                            wheelAStart.setOnItemSelectedListener { _, _, newPosition ->
                                selectedInterval.value = Pair(
                                    newPosition * stepMinutes, selectedInterval.value.second
                                )
                            }
                        }
                    )

                    // Mirrors the start wheel but replaces only the second value of the pair.
                    AndroidView(
                        factory = { wheelAEnd },
                        modifier = Modifier.weight(1f),
                        update = {
                            wheelAEnd.setCurved(true)
                            wheelAEnd.setCyclic(true)
                            wheelAEnd.setAtmospheric(true)
                            wheelAEnd.setData(limitList)
                            wheelAEnd.setSelectedItemPosition(endLimitPosition, false)
                            wheelAEnd.setOnItemSelectedListener { _, _, newPosition ->
                                selectedInterval.value = Pair(
                                    selectedInterval.value.first, newPosition * stepMinutes
                                )
                            }
                        }
                    )
                }

            }


            Spacer(Modifier.height(16.dp))
            ButtonWithProgress(
                stringResource(R.string.done), { endProgress ->
                    scope.launch {
                        // Hiding is launched on the caller's scope and not awaited, so the result
                        // below is delivered while the sheet may still be closing.
                        sheetState.hide()
                    }
                    // An end before the start collapses the range to the start time
                    if (selectedInterval.value.second < selectedInterval.value.first)
                        // For example a range of 600 to 540 is reported as 600 to 600; equal ends
                        // pass through unchanged.
                        result(Pair(
                            selectedInterval.value.first,
                            selectedInterval.value.first
                        ), endProgress)
                    else
                        result(selectedInterval.value, endProgress)
                })

            BaseTextButton(
                text = stringResource(R.string.reset_),
                onClick = {
                    selectedInterval.value = Pair(0, 0)
                },
                modifier = Modifier.padding(horizontal = 4.dp, vertical = 16.dp),
                color = MaterialTheme.colors.primary
            )
            Spacer(Modifier.height(16.dp))
        },
        content = {}
    )
}
