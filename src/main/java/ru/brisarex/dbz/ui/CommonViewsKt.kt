/*
 * Renders one task row with Jetpack Compose, and its nullable callbacks switch between an
 * interactive mode and a read-only one. A null onCheck replaces the checkbox with a fixed checked
 * icon, removes the name's tap target and moves the lower lines' start indent from 49 dp to 19 dp.
 * A null onEditClick hides the edit link. questionCount, answeredQuestionCount and isWorkerPrices
 * together choose the status text and the edit link's label and colour, and only rows with
 * isSelected show those lines.
 */
package ru.brisarex.dbz.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import ru.brisarex.dbz.ui.theme.labelSecondary
import ru.brisarex.dbz.ui.theme.orange
import ru.brisarex.dbz.utils.extensions.replacePower

// Task row: checkbox or icon, name and price, then (when selected) images,
// the question status line and the edit control.
@Preview
@Composable
fun TaskView(
    name: String = "Name",
    isSelected: Boolean = true,
    onCheck: (() -> Unit)? = {},
    price: Int? = null,
    questionCount: Int = 0,
    answeredQuestionCount: Int = 0,
    needDescription: Boolean = true,
    isWorkerPrices: Boolean = false,
    fromPriceText: String? = null,
    images: List<String> = listOf(""),
    onPriceClick: () -> Unit = {},
    onEditClick: (() -> Unit)? = {},
    needHardware: Boolean = true,
    parameterPriceUnit:String? = null,
    topPadding: Dp = 0.dp
) {
    // Whether this result is empty decides the price format below: empty uses the plain
    // approximate-price template, anything else uses the per-unit "from" template.
    val fromPrice = parameterPriceUnit.replacePower()
    Column(
        Modifier
            .fillMaxWidth()
            .padding(start = 48.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The checkbox only reports taps through onCheck and never changes isSelected, so the
            // caller must flip the state and recompose.
            if (onCheck != null) {
                Checkbox(
                    checked = isSelected,
                    onCheckedChange = { onCheck() }
                )
            } else {
                // In read-only mode the icon is always drawn as checked, whatever isSelected is,
                // and topPadding is applied only here.
                Icon(
                    painterResource(R.drawable.ic_checkbox_on),
                    null,
                    Modifier.padding(top = topPadding, end = 8.dp, bottom = 19.dp),
                    tint = MaterialTheme.colors.primary
                )
            }
            // The weight lets the name take all leftover width, which pushes the price to the end
            // of the row.
            Box(Modifier.weight(1f)) {
                Text(
                    text = name,
                    modifier = Modifier
                        .let {
                            if (onCheck != null) {
                                // The name is a second tap target for the same onCheck, and the
                                // vertical padding sits inside clickable, so it enlarges the touch
                                // area.
                                it.clickable { onCheck() }.padding(vertical = 5.dp)
                            } else it
                        }
                        .padding(end = 10.dp),
                    color = MaterialTheme.colors.onBackground
                )
            }
            // Both null and zero hide the price. The price is drawn in the secondary colour when
            // the row is unselected or read-only.
            if (price != null && price != 0) {
                Text(
                    text = if (fromPrice.isEmpty()) {
                        stringResource(R.string.approx_price_template, price)
                    } else {
                        stringResource(
                            R.string.approx_price_from_per_unit_template,
                            price,
                            fromPrice
                        )
                    },
                    modifier = Modifier
                        .padding(end = 2.dp)
                        .clickable { onPriceClick() }
                        .padding(14.dp),
                    color = if (isSelected && onCheck != null) MaterialTheme.colors.onBackground else MaterialTheme.colors.labelSecondary,
                    textDecoration = TextDecoration.Underline,
                )
            }
        }
        if (isSelected) {
            // The default list holds one empty string, so a preview still shows one item. Only an
            // empty list hides the row.
            if (images.isEmpty().not())
                LazyRow(modifier = Modifier
                    .padding(start = if (onCheck == null) (19.dp) else (49.dp))
                    .offset(y = (-6).dp)
                ) {
                    items(images.size) {
                        Text(images[it])
                    }
                }
            if (needDescription) {
                // The cases are tested in order, and isWorkerPrices overrides the counts. With
                // answeredQuestionCount 0 the text is fill_details even when questionCount is 0.
                // With 2 of 5 answered the template gets 2 and 5, and with 5 of 5 answered it
                // shows you_answered_all. The offset pulls the text up by 6 dp when there are no
                // images.
                Text(
                    text = when {
                        isWorkerPrices -> fromPriceText.orEmpty()
                        answeredQuestionCount == 0 -> stringResource(R.string.fill_details)
                        questionCount > answeredQuestionCount -> stringResource(
                            R.string.you_answered_template,
                            answeredQuestionCount,
                            questionCount
                        )
                        else -> stringResource(R.string.you_answered_all)
                    },
                    Modifier
                        .offset(y = if (images.isEmpty()) (-6).dp else 0.dp)
                        .padding(start = if (onCheck == null) (19.dp) else (49.dp), end = 10.dp),
                    color = MaterialTheme.colors.labelSecondary,
                    fontSize = 13.sp,
                )
            }
            if (onEditClick != null) {
                // For worker prices the label is edit_prices when the counts are equal, including
                // 0 and 0, and set_prices otherwise. The colour is orange only when questionCount
                // is nonzero and every question is answered, so 0 of 0 keeps the primary colour.
                Text(
                    text = when {
                        isWorkerPrices -> stringResource(
                            if (answeredQuestionCount == questionCount) R.string.edit_prices else R.string.set_prices
                        )
                        answeredQuestionCount == 0 -> stringResource(R.string.add_details)
                        questionCount > answeredQuestionCount -> stringResource(R.string.answer_left_questions)
                        else -> stringResource(R.string.edit)
                    },
                    Modifier
                        .padding(start = if (onCheck == null) (20.dp) else (50.dp), bottom = 6.dp)
                        .clickable { onEditClick() }
                        .padding(vertical = 8.dp),
                    color = if (questionCount != 0 && answeredQuestionCount == questionCount)
                        MaterialTheme.colors.orange else MaterialTheme.colors.primary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}
