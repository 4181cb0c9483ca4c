/*
 * Shows a bottom sheet where the customer can raise a price that is below the recommended one, and
 * then confirm it. Two remembered states are kept in step: the number in price and the text in
 * priceText. Each of the three edit paths (minus button, plus button, typed input) writes both.
 * The button enable flags, the minimum-price warning and the OK button are all read from price on
 * each recomposition. The OK button passes the chosen price to onOk.
 */
package ru.garrobex.dbz.ui.screen.order.bottom_sheets

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import ru.brisarex.dbz.ui.base.BaseButton
import ru.brisarex.dbz.ui.base.InputText
import ru.brisarex.dbz.ui.theme.getTextHintColor
import ru.brisarex.dbz.utils.extensions.paddingHorizontal
import ru.brisarex.dbz.utils.extensions.paddingVertical
import java.util.regex.Pattern

@Composable
fun SetFinalOrderPriceBottomSheet(recommendedPrice: Int, customerPrice: Int, onOk: (Int) -> Unit) {
    // Both states are remembered without keys, so they start from customerPrice on first
    // composition and are not reset if customerPrice later changes.
    val price = remember { mutableStateOf(customerPrice) }
    val priceText = remember { mutableStateOf(TextFieldValue(customerPrice.toString())) }
    // Integer division gives a step of one fifth of the recommended price, rounded down. For
    // example, 1000 gives 200 and 999 gives 199.
    val priceStep = recommendedPrice / 5
    // The floor is 80% of the recommended price, truncated toward zero. For example, 1000 gives
    // 800 and 999 gives 799.2, which becomes 799.
    val lowestPrice = (recommendedPrice * 0.8).toInt()
    val coroutineScope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .imePadding()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top
    ) {
        Image(
            painter = painterResource(R.drawable.ic_price_arrow),
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = 16.dp)
                .align(Alignment.CenterHorizontally)
        )
        Text(
            text = stringResource(R.string.unsatisfied_price),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
                .padding(start = 16.dp, end = 16.dp, top = 16.dp),
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Center,
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = stringResource(R.string.price_per_month_template, recommendedPrice),
            modifier = Modifier
                .padding(top = 16.dp)
                .align(Alignment.CenterHorizontally),
            color = MaterialTheme.colors.primary,
            fontSize = 22.sp,
            fontWeight = FontWeight.SemiBold
        )
        Text(
            text = buildAnnotatedString {
                append(stringResource(R.string.bad_price_set_new))
            },
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp)
                .align(Alignment.CenterHorizontally),
            color = MaterialTheme.colors.onBackground,
            fontSize = 17.sp
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Minus is enabled only while the price is strictly above the floor, so it turns off once
        // the price reaches the floor.
        val enableLess = price.value > lowestPrice
        Row(
            modifier = Modifier.padding(top = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .alpha(if (enableLess) 1f else 0.4f)
                    .clip(CircleShape)
                    .clickable(enabled = enableLess) {
                        // Lowers the price by one step but never below the floor. With a floor of
                        // 800 and a step of 200, a price of 900 becomes 800, not 700.
                        price.value =
                            if (price.value - priceStep < lowestPrice) lowestPrice else price.value - priceStep
                        // Rebuilding the text field keeps the shown text equal to the new number
                        // after a button press.
                        priceText.value = TextFieldValue(price.value.toString())
                    }
                    .padding(6.dp),
                painter = painterResource(R.drawable.ic_less),
                contentDescription = null
            )
            InputText(
                outerModifier = Modifier
                    .weight(1f)
                    .height(48.dp),
                innerModifier = Modifier,
                hint = stringResource(R.string.input_your_price),
                text = priceText,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                textAlign = TextAlign.Center,
                fontSize = 16.sp,
                singleLine = true
            ) {
                // Removes every character that is not an ASCII digit, so pasted text such as "1
                // 200 ₽" becomes "1200".
                val res = Pattern.compile("[^0-9]").matcher(it.text).replaceAll("")
                // An edit whose digits do not fit in an Int is not taken, so the field keeps its last value.
                val number = if (res.isBlank()) 0 else res.toIntOrNull() ?: return@InputText
                // Puts the cursor at the end of the cleaned text, because removing characters
                // would otherwise leave it at a shifted position.
                priceText.value = TextFieldValue(res, TextRange(res.length))
                // An empty field counts as a price of 0, which is below any positive floor and so
                // disables OK.
                price.value = number
            }
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                modifier = Modifier
                    .background(
                        MaterialTheme.colors.surface,
                        RoundedCornerShape(12.dp)
                    )
                    .padding(16.dp),
                text = "₽",
                color = getTextHintColor(MaterialTheme.colors),
                fontSize = 16.sp
            )
            // The plus button stays enabled only while one more step keeps the price at or under
            // 1000000.
            val enableMore = price.value + priceStep <= 1000000
            Image(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .alpha(if (enableMore) 1f else 0.4f)
                    .clip(CircleShape)
                    .clickable(enabled = enableMore) {
                        // Raises the price by one step. The click only fires when the enableMore
                        // check has just passed.
                        price.value =
                            if (price.value + priceStep > 1000000) recommendedPrice else price.value + priceStep
                        priceText.value = TextFieldValue(price.value.toString())
                    }
                    .padding(6.dp),
                painter = painterResource(R.drawable.ic_add),
                contentDescription = null
            )
        }
        // The warning shows whenever the price is at or below the floor. It includes the case
        // where the price equals the floor, even though OK is then enabled.
        AnimatedVisibility(visible = price.value <= lowestPrice) {
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = buildAnnotatedString {
                    // Builds the warning line as the minimum-price label, a dash, and then the
                    // floor amount with the ruble sign in semibold.
                    append(stringResource(R.string.min_price))
                    append(" - ")
                    withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                        append(
                            stringResource(
                                R.string.response_price_template,
                                lowestPrice,
                                "₽"
                            )
                        )
                    }
                },
                modifier = Modifier
                    .paddingHorizontal(horizontal = 16.dp),
                color = MaterialTheme.colors.error,
                textAlign = TextAlign.Start,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        val okText = stringResource(R.string.next)
        // OK accepts only prices in the closed range from the floor to 1000000. For example, with
        // a floor of 800, the value 800 is accepted and 799 is not.
        val enableOk = lowestPrice <= price.value && price.value <= 1000000
        BaseButton(
            text = okText,
            onClick = {
                keyboardController?.hide()
                onOk.invoke(price.value)
            },
            modifier = Modifier
                .padding(bottom = 16.dp),
            enabled = enableOk
        )
    }
}
