/*
 * Renders a scrollable screen that offers protection for an order: a gray header band with an
 * image, a title, two explanation sections and two buttons at the end. Each section overlays a
 * stack of two icons with a text column padded far enough to the right to clear them. Apart from
 * the scroll position, the screen keeps no state of its own. The user's choice leaves only through
 * the two callbacks, so the caller decides what follows. All text comes from string resources and
 * all colors from MaterialTheme, so content follows the locale and theme.
 */
package ru.garrobex.dbz.ui.screen.creation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import ru.brisarex.dbz.ui.base.BaseButton
import ru.brisarex.dbz.ui.base.BaseTextButton
import ru.brisarex.dbz.ui.theme.GrayBackground

/**
 * Stateless entry point. onOk runs only from the main button and onCancel only from the text
 * button under it.
 */
@Composable
fun InsuranceScreen(
    onCancel: () -> Unit,
    onOk: () -> Unit
) {
    // Navigation-bar insets are applied on this outer container, outside the scroll, so the final
    // buttons are never hidden behind the system navigation bar.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
    ) {
        // The scroll lets the buttons at the bottom stay reachable on short screens. Width is
        // filled instead of size because a vertically scrolling child is measured with unbounded
        // height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            // Status-bar padding is set on the image, not on this box. The gray background
            // therefore extends up under the status bar, while the image starts below it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(GrayBackground)
            ) {
                Image(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .statusBarsPadding(),
                    painter = painterResource(id = R.drawable.protect_order),
                    contentDescription = null
                )
            }
            Text(
                modifier = Modifier.padding(
                    top = 19.dp,
                    start = 16.dp
                ),
                text = stringResource(id = R.string.protect_your_order),
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colors.onBackground
            )
            // The inner icon box and the text column overlap at the same origin. The column's 80dp
            // start padding keeps the text to the right of the icons, which are offset only
            // 19–21dp from the start.
            Box(
                modifier = Modifier.padding(top = 25.dp)
            ) {
                // Both icons are drawn in one box, and the outline is drawn last so it sits on
                // top. The filled icon is offset 4dp lower (6 vs 2) and 2dp further left (19 vs
                // 21), so it shows out from under the outline as a shadow-like layer.
                Box(modifier = Modifier) {
                    Icon(
                        modifier = Modifier.padding(
                            top = 6.dp,
                            start = 19.dp
                        ),
                        painter = painterResource(id = R.drawable.ic_protect_filled_35),
                        contentDescription = null,
                        tint = MaterialTheme.colors.primary
                    )
                    Icon(
                        modifier = Modifier.padding(
                            top = 2.dp,
                            start = 21.dp
                        ),
                        painter = painterResource(id = R.drawable.ic_protect_outline_35),
                        contentDescription = null,
                        tint = MaterialTheme.colors.onBackground
                    )
                }
                Column(
                    modifier = Modifier.padding(
                        start = 80.dp,
                        end = 16.dp
                    )
                ) {
                    // The lead sentence stays in normal weight, and the price is appended in
                    // SemiBold. The separating space goes inside the styled block, so the gap
                    // doesn't depend on how either resource ends.
                    val insuranceText = buildAnnotatedString {
                        append(stringResource(id = R.string.insurance_protect))
                        withStyle(
                            SpanStyle(
                                fontWeight = FontWeight.SemiBold
                            )
                        ) {
                            append(" ")
                            append(stringResource(id = R.string.insurance_protect_price))
                        }
                    }
                    Text(
                        text = insuranceText,
                        fontSize = 16.sp,
                        color = MaterialTheme.colors.onBackground
                    )
                    // Padding comes after clickable, so the touch area includes the extra 10dp
                    // above and below the link-colored text.
                    Text(
                        modifier = Modifier
                            .clickable {}
                            .padding(vertical = 10.dp),
                        text = stringResource(id = R.string.full_conditions),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = MaterialTheme.colors.primary
                    )
                }
            }
            // Same layout as the first section. Here the filled ruble icon sits 4dp lower and 3dp
            // further left (start 17 vs 20) than the outline drawn over it.
            Box(
                modifier = Modifier.padding(top = 14.dp)
            ) {
                Box(modifier = Modifier) {
                    Icon(
                        modifier = Modifier.padding(
                            top = 4.dp,
                            start = 17.dp
                        ),
                        painter = painterResource(id = R.drawable.ic_rub_filled_35),
                        contentDescription = null,
                        tint = MaterialTheme.colors.primary
                    )
                    Icon(
                        modifier = Modifier.padding(start = 20.dp),
                        painter = painterResource(id = R.drawable.ic_rub_outline_35),
                        contentDescription = null,
                        tint = MaterialTheme.colors.onBackground
                    )
                }
                Column(
                    modifier = Modifier.padding(
                        start = 80.dp,
                        end = 16.dp
                    )
                ) {
                    // Three parts make up the text: part 1 in normal weight, then a space and part
                    // 2 in SemiBold, then part 3 in normal weight. The newline is appended inside
                    // the SemiBold span, so part 3 always begins on its own line.
                    val masterText = buildAnnotatedString {
                        append(stringResource(id = R.string.insurance_master_protect_1))
                        withStyle(
                            SpanStyle(
                                fontWeight = FontWeight.SemiBold
                            )
                        ) {
                            append(" ")
                            append(stringResource(id = R.string.insurance_master_protect_2))
                            append("\n")
                        }
                        append(stringResource(id = R.string.insurance_master_protect_3))
                    }
                    Text(
                        text = masterText,
                        fontSize = 16.sp,
                        color = MaterialTheme.colors.onBackground
                    )
                    // Modifier order builds a pill badge. The first padding is an outer 16dp
                    // margin above the shape. The background then draws a rounded, 10%-alpha tint
                    // of the primary color. The last padding is inner space between the tint edge
                    // and the icon and label.
                    Row(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .background(
                                color = MaterialTheme.colors.primary.copy(alpha = .1f),
                                shape = RoundedCornerShape(20.dp)
                            )
                            .padding(
                                start = 12.dp,
                                top = 6.dp,
                                end = 15.dp,
                                bottom = 6.dp
                            )
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_protect_two_tone),
                            contentDescription = null,
                            tint = MaterialTheme.colors.primary
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // Vertical centering keeps the smaller label level with the middle of the
                        // icon rather than its top.
                        Text(
                            modifier = Modifier.align(Alignment.CenterVertically),
                            text = stringResource(id = R.string.work_protected),
                            fontWeight = FontWeight.SemiBold,
                            color = MaterialTheme.colors.primary,
                            fontSize = 13.sp
                        )
                    }
                }
            }
            // Fixed gap between the explanation sections and the action buttons, so the buttons
            // follow the content directly rather than being pinned to the screen bottom.
            Spacer(modifier = Modifier.height(16.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
            ) {
                // The primary action accepts the protection service by calling onOk.
                BaseButton(
                    text = stringResource(id = R.string.connect_insurance_service),
                    onClick = onOk
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The secondary, text-only action continues without protection by calling
                // onCancel. The 16dp bottom padding of the enclosing column keeps it off the
                // navigation-bar inset edge.
                BaseTextButton(
                    text = stringResource(id = R.string.continue_without_protection),
                    onClick = onCancel
                )
            }
        }
    }
}
