/*
 * Lets the user set a task's work volume with minus and plus buttons, by typing a number, or by
 * marking the volume as unknown, and reports the choice through onOk. Every control reads and
 * writes the shared counter state, and volumeText is rebuilt from counter after each change so the
 * field shows the same value. While the unknown switch is on, counterTemp holds the last count and
 * counter is zero. The price line multiplies task.avgPrice by the count, treating zero as one. The
 * Next button submits only a nonzero count or an unknown volume; otherwise it raises the flag that
 * draws a red border around the field.
 */
package ru.garrobex.dbz.ui.screen.order.bottom_sheets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.LocalSoftwareKeyboardController

import info.dombezzabot.client.R

import java.util.regex.Pattern

import ru.brisarex.dbz.data.Task
import ru.brisarex.dbz.ui.base.BaseButton
import ru.brisarex.dbz.ui.base.InputText
import ru.brisarex.dbz.ui.theme.getTextHintColor
import ru.brisarex.dbz.utils.extensions.paddingVertical
import ru.brisarex.dbz.utils.extensions.paddingHorizontal
import ru.brisarex.dbz.utils.extensions.replacePower

@Composable
fun SetWorkVolumeBottomSheet(
    task: Task,
    onOk: (value: Int) -> Unit
) {
    // Holds the chosen volume, where zero means nothing has been entered; zero reaches onOk only
    // when the unknown switch is on.
    val counter = remember {
        mutableIntStateOf(0)
    }
    // Keeps the count from the moment the unknown switch was turned on, so turning it off again
    // can restore that count.
    val counterTemp = remember {
        mutableIntStateOf(0)
    }
    // The initial value is built from counter, which is zero on first composition, so the field
    // starts empty with the caret at position zero.
    val volumeText = remember {
        mutableStateOf(
            TextFieldValue(
            text = if (counter.intValue == 0) "" else counter.intValue.toString(),
            selection = if (counter.intValue == 0) TextRange.Zero else TextRange(counter.intValue.toString().length)
        )
        )
    }
    val workVolumeUnknown = remember {
        mutableStateOf(false)
    }
    // Set only by the Next button when the count is zero and the volume is known, and cleared only
    // by turning the unknown switch on; the input field reads it to decide on the red border.
    val volumeValueLimitExceeded = remember {
        mutableStateOf(false)
    }

    // May be null when no software keyboard controller is available, which is why the Next handler
    // calls hide with a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Becomes an empty string when the task has no price unit, so both the unit label and the
    // price suffix then show no unit text.
    val priceUnit = task.priceUnit?.replacePower() ?: ""

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .imePadding()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top
    ) {
        Image(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .align(Alignment.CenterHorizontally),
            painter = painterResource(id = R.drawable.ic_volume),
            contentDescription = null
        )
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 40.dp, top = 16.dp, end = 40.dp),
            text = stringResource(id = R.string.what_is_the_volume),
            color = MaterialTheme.colors.onBackground,
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .paddingHorizontal(horizontal = 16.dp),
            text = buildAnnotatedString {
                // A count of zero is priced as one unit, so with no input the line shows avgPrice
                // for a single unit; with a count of 3 it shows three times avgPrice, followed by
                // "3" and the unit.
                append(stringResource(id = R.string.current_price_for_task))
                withStyle(
                    SpanStyle(fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                ) {
                    append("\n")
                    append(
                        stringResource(
                            id = R.string.two_strings_template,
                            (if (counter.intValue == 0) 1 else counter.intValue) * task.avgPrice,
                            "₽"
                        )
                    )
                }
                withStyle(
                    SpanStyle(fontSize = 13.sp, fontWeight = FontWeight.Normal)
                ) {
                    append(" / ")
                    append(
                        stringResource(
                            id = R.string.two_strings_template,
                            if (counter.intValue == 0) 1 else counter.intValue,
                            priceUnit
                        )
                    )
                }
            }, color = MaterialTheme.colors.onBackground, fontSize = 13.sp, textAlign = TextAlign.Center
        )
        Row(
            modifier = Modifier
                .padding(top = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The minus button is clickable and fully opaque only while counter is above zero, so
            // it can never push the count below zero; at zero it is dimmed to 0.4 alpha.
            Image(modifier = Modifier
                .padding(horizontal = 12.dp)
                .clip(CircleShape)
                .alpha(if (counter.intValue > 0) 1f else 0.4f)
                .clickable(enabled = counter.intValue > 0) {
                    // Decrementing from 1 to 0 clears the field instead of showing "0", and the
                    // caret moves to the start after each step.
                    if (!workVolumeUnknown.value) {
                        counter.intValue = counter.intValue - 1
                        volumeText.value = TextFieldValue(
                            text = if (counter.intValue == 0) "" else counter.intValue.toString(),
                            selection = TextRange.Zero
                        )
                    }
                }
                .padding(6.dp),
                painter = painterResource(id = R.drawable.ic_less), contentDescription = null
            )
            // The red border appears only while the error flag is set and counter is still zero;
            // typing any positive number hides it even though the flag itself stays set.
            InputText(
                outerModifier = if (volumeValueLimitExceeded.value && counter.intValue == 0)
                    Modifier
                        .weight(1f)
                        .height(48.dp)
                        .border(1.dp, Color(0xFFFF3B30), RoundedCornerShape(12.dp)) else Modifier
                    .weight(1f)
                    .height(48.dp),
                Modifier,
                enabled = !workVolumeUnknown.value,
                hint = stringResource(id = R.string.job_volume),
                text = volumeText,
                textAlign = TextAlign.Center,
                singleLine = true,
                fontSize = 16.sp,
                keyboardOptions = KeyboardOptions(
                    autoCorrect = false,
                    keyboardType = KeyboardType.NumberPassword
                ),
                onValueChanged = { value: TextFieldValue ->
                // Keep only digits
                val matcher = Pattern.compile("[^0-9]").matcher(value.text)
                val str = if (matcher.find()) Pattern.compile("[^0-9]").matcher(value.text).replaceAll("") else value.text
                if (str.isNotEmpty()) {
                    // Text beyond the Int range makes toIntOrNull return null, which is mapped to
                    // Int.MAX_VALUE so the input is rejected; any value of 1000000 or more is also
                    // dropped, leaving the previous text in place. For example, typing a seventh
                    // digit after "100000" keeps "100000", while "007" is accepted as 7 and still
                    // shown as "007".
                    if ((str.toIntOrNull() ?: Int.MAX_VALUE) < 1000000) {
                        counter.intValue = str.toInt()
                        volumeText.value = TextFieldValue(
                            text = str,
                            selection = TextRange(str.length)
                        )
                    }
                } else {
                    // Reached when the filtered text is empty, such as after deleting every digit
                    // or pasting only non-digits; the count falls back to zero and the field is
                    // cleared.
                    counter.intValue = 0
                    volumeText.value = TextFieldValue(
                        text = str,
                        selection = TextRange.Zero,
                    )
                }
            })
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                modifier = Modifier
                    .background(
                        color = MaterialTheme.colors.surface,
                        shape = RoundedCornerShape(12.dp)
                    )
                    .padding(16.dp),
                text = priceUnit,
                color = MaterialTheme.colors.getTextHintColor(),
                fontSize = 16.sp
            )
            // The plus button stays enabled while counter is at most 10000, so it can raise the
            // count to 10001 at most, while typing allows up to 999999. It is not disabled by the
            // unknown switch; its click handler ignores presses instead.
            Image(
                modifier = Modifier
                    .padding(start = 12.dp, end = 16.dp)
                    .alpha(if (counter.intValue <= 10000) 1f else 0.4f)
                    .clip(CircleShape)
                    .clickable(enabled = counter.intValue <= 10000) {
                        // The caret is reset to the start after each increment, the same as after
                        // a decrement.
                        if (!workVolumeUnknown.value) {
                            counter.intValue = counter.intValue + 1
                            volumeText.value = TextFieldValue(
                                text = counter.intValue.toString(),
                                selection = TextRange.Zero
                            )
                        }
                    },
                painter = painterResource(id = R.drawable.ic_add), contentDescription = null
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.work_volume_unknown),
                color = MaterialTheme.colors.onBackground,
                fontSize = 17.sp,
                textAlign = TextAlign.Left,
            )
            Spacer(modifier = Modifier.weight(1f))
            // Turning the switch on clears the error flag, saves the count into counterTemp and
            // zeroes counter. Turning it off restores the saved count. In both cases the text is
            // rebuilt, and the input field is disabled while the switch is on.
            Switch(
                checked = workVolumeUnknown.value,
                onCheckedChange = {
                    workVolumeUnknown.value = it
                    if (it) {
                        volumeValueLimitExceeded.value = false
                        counterTemp.intValue = counter.intValue
                        counter.intValue = 0
                    } else {
                        counter.intValue = counterTemp.intValue
                    }
                    volumeText.value = TextFieldValue(
                        text = if (counter.intValue == 0) "" else counter.intValue.toString(),
                        selection = TextRange.Zero
                    )
                },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = MaterialTheme.colors.primary,
                    checkedTrackColor = MaterialTheme.colors.primary
                )
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // A zero count with a known volume only raises the error flag and keeps the sheet open.
        // Otherwise the keyboard is hidden and the count is passed to onOk, and that count is zero
        // when the volume is marked unknown.
        BaseButton(text = stringResource(id = R.string.next), onClick = {
            if (counter.intValue == 0 && !workVolumeUnknown.value) {
                volumeValueLimitExceeded.value = true
            } else {
                keyboardController?.hide()
                onOk(counter.intValue)
            }
        })
        Spacer(modifier = Modifier.height(16.dp))
    }
}
