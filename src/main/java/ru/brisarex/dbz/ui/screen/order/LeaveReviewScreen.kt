/*
 * Builds a review screen for an order where the user picks one to five stars, can toggle review
 * badges and type a text, then submits. LeaveReviewScreen reads the counterpart's profile and the
 * badge list from ProfileViewModel state. It keeps the star count and text in local remembered
 * state. On Done it hands stars and text to BaseOrderViewModel.leaveReview, and that call's
 * completion callback ends the button progress and closes the screen through onBack.
 * BadgeSelectorView only draws one badge and reports taps upward. The screen then writes a new
 * badge list back into the view model, which recomposes the row.
 */
package ru.brisarex.dbz.ui.screen.order

import android.widget.Toast

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import info.dombezzabot.client.R

import ru.brisarex.dbz.data.ReviewBadge
import ru.brisarex.dbz.ui.base.BaseImage
import ru.brisarex.dbz.ui.base.ButtonWithProgress
import ru.brisarex.dbz.ui.base.ImeAvoidingColumn
import ru.brisarex.dbz.ui.base.InputText
import ru.brisarex.dbz.ui.base.SheetToolbar
import ru.brisarex.dbz.ui.base.avatarBorder
import ru.brisarex.dbz.ui.theme.Surface
import ru.brisarex.dbz.ui.theme.Yellow
import ru.brisarex.dbz.ui.theme.lightOnBackground
import ru.brisarex.dbz.utils.noRippleClickable
import ru.brisarex.dbz.viewmodels.BaseOrderViewModel
import ru.brisarex.dbz.viewmodels.ProfileViewModel

/**
 * The opt-in is required because WindowInsets.isImeVisible, used to hide the badges, belongs to
 * the experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun LeaveReviewScreen(
    viewModel: ProfileViewModel,
    orderViewModel: BaseOrderViewModel,
    isClient: Boolean,
    onBack: () -> Unit
) {
    // A null user gives the placeholder avatar, no rating pill and the role label instead of a
    // name.
    val user = viewModel.user.collectAsState()
    // Zero means no rating chosen yet; taps set it to 1..5. remember keeps it across
    // recompositions but not across configuration changes.
    val stars = remember { mutableStateOf(0) }
    val badges = viewModel.reviewBadges.collectAsState()
    // InputText receives this state holder itself and writes typed text and selection back into
    // it, so the Done handler reads the latest value.
    val reviewText = remember {
        mutableStateOf(TextFieldValue(""))
    }

    val context = LocalContext.current

    ImeAvoidingColumn(Modifier
        .fillMaxSize()
        .systemBarsPadding()
    ) {
        SheetToolbar(
            title = stringResource(id = R.string.how_all_passed),
            backClickListener = onBack
        )
        Box(Modifier
            .fillMaxWidth()
            .padding(top = 24.dp), contentAlignment = Alignment.Center
        ) {
            BaseImage(
                url = user.value?.avatarUrl,
                placeholder = R.drawable.ic_placeholder_user_80,
                modifier = Modifier
                    .size(80.dp)
                    .avatarBorder()
            )
            // The pill appears only when a rating object exists. Its start and top padding shift
            // it from the centre of the Box onto the avatar's lower right edge.
            if (user.value?.rating != null) {
                Surface(
                    modifier = Modifier.padding(start = 64.dp, top = 50.dp),
                    color = MaterialTheme.colors.background,
                    shape = RoundedCornerShape(20.dp),
                    elevation = 2.dp
                ) {
                    Row(
                        Modifier.padding(horizontal = 6.dp, vertical = 4.dp)
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_star_16),
                            contentDescription = null
                        )
                        Spacer(modifier = Modifier.width(2.dp))
                        // The average is shown through plain toString, with no rounding or
                        // formatting applied here.
                        Text(
                            text = user.value?.rating?.avg.toString(),
                            color = MaterialTheme.colors.onBackground,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
            }
        }
        /*
         * User name, or the role when the name is unknown
         */
        Text(
            text = user.value?.name ?: if (isClient) stringResource(id = R.string.master)
            else stringResource(id = R.string.client),
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 7.dp)
                .fillMaxWidth(),
            color = MaterialTheme.colors.lightOnBackground,
            fontWeight = FontWeight.SemiBold,
            fontSize = 17.sp,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        /*
         * Star rating
         */
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 7.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            // Index it runs 0..4 and a star is filled when it is below the chosen count. For
            // example, stars = 3 fills indices 0, 1 and 2. Tapping index 2 sets stars to 3, so a
            // rating can be changed but never cleared back to zero by tapping.
            repeat(5) {
                val isFilled = (it <= stars.value - 1)
                Box(modifier = Modifier
                    .size(49.dp)
                    .noRippleClickable {
                        stars.value = it + 1
                    }, contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_star_44),
                        contentDescription = null,
                        tint = if (isFilled) Yellow else Surface,
                        modifier = Modifier.wrapContentSize(unbounded = true)
                    )
                }
            }
        }
        /*
         * Badges, hidden while the keyboard is shown
         */
        if (!WindowInsets.isImeVisible) {
            // An empty badge list renders nothing. The Column then goes straight from stars to the
            // text field.
            if (badges.value.isNotEmpty()) {
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(12.dp, 24.dp)
                ) {
                    // Items are addressed by index into the current list snapshot, which is
                    // replaced wholesale on each toggle.
                    items(badges.value.size) {
                        BadgeSelectorView(badges.value[it]) { badge ->
                            viewModel.reviewBadges.value = viewModel.reviewBadges.value.map {
                                ReviewBadge(
                                    id = it.id,
                                    text = it.text,
                                    icon = it.icon,
                                    isActivated = if (it.id == badge.id) !badge.isActivated else it.isActivated
                                )
                            }
                        }
                    }
                }
            }
        }
        /*
         * Review text field
         */
        InputText(
            outerModifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
                .weight(1f),
            innerModifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
            hint = stringResource(
                id = if (isClient) R.string.review_about_worker else R.string.review_about_client
            ),
            text = reviewText,
            textAlign = TextAlign.Start,
            fontSize = 16.sp
        )
        /*
         * Done button
         */
        ButtonWithProgress(
            text = stringResource(id = R.string.done),
            { endProgress ->
                if (stars.value != 0) {
                    // Only stars 1..5 reach this call, and the text may be empty. Progress ends
                    // and the screen closes only when leaveReview invokes the callback; until then
                    // the button stays in progress.
                    orderViewModel.leaveReview(stars.value, reviewText.value.text) {
                        endProgress()
                        onBack.invoke()
                    }
                } else {
                    // Without a rating, nothing is sent: the user gets the short toast and the button back.
                    Toast.makeText(context, R.string.choose_rating, Toast.LENGTH_SHORT).show()
                    // Ending progress here hands the button back so the user can pick stars and
                    // try again.
                    endProgress()
                }
            },
            modifier = Modifier
                .padding(bottom = 16.dp)
        )
    }
}

/**
 * Stateless badge chip: it never changes its own state. A tap passes the badge as currently drawn
 * to onSelect, and the caller decides the new activation. Activated badges swap to primary
 * background with background-coloured text.
 */
@Composable
fun BadgeSelectorView(badge: ReviewBadge, onSelect: (ReviewBadge) -> Unit) {
    Surface(
        modifier = Modifier
            .padding(4.dp)
            .noRippleClickable {
                onSelect.invoke(badge)
            }, shape = RoundedCornerShape(13.dp),
        color = if (badge.isActivated) MaterialTheme.colors.primary else
            MaterialTheme.colors.background,
        elevation = 4.dp
    ) {
        Row(
            modifier = Modifier.padding(8.dp, 8.dp, 12.dp, 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Modifier order matters here: after the 8dp end gap the image is sized to 24dp and
            // clipped to a circle. The inner 4dp padding then insets the icon so it draws inside
            // that circle.
            BaseImage(
                url = badge.icon,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(24.dp)
                    .clip(CircleShape)
                    .padding(4.dp)
            )
            // The text colour is the inverse of the surface colour chosen above, so the label
            // stays readable in both activation states.
            Text(
                text = badge.text,
                color = if (badge.isActivated) MaterialTheme.colors.background
                else MaterialTheme.colors.onBackground,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
