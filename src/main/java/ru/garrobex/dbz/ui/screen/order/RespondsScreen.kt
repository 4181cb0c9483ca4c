/*
 * Builds the Compose screen that lists the responses to an order and the card drawn for each one.
 * RespondsScreen reads the sort from OrderViewModel, starts one fetch, then shows either a
 * placeholder or a LazyColumn with a sort header followed by one entry per response. Before
 * drawing, it sets isBest on each Respond object in place, and RespondMessageView reads that flag
 * later. A RespondView card stacks the user header, the message bubble and the chat/assign
 * buttons. When both reject and complain callbacks are given, the card can be swiped left to bring
 * two 120dp action buttons in from beyond the right edge of the screen.
 */
package ru.garrobex.dbz.ui.screen.order

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import info.dombezzabot.client.R
import kotlinx.coroutines.launch
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.data.Order
import ru.brisarex.dbz.data.OrderStatus
import ru.brisarex.dbz.data.Respond
import ru.brisarex.dbz.data.RespondsSort
import ru.brisarex.dbz.data.RespondsSortType
import ru.brisarex.dbz.data.User
import ru.brisarex.dbz.ui.UserLabel
import ru.brisarex.dbz.ui.base.BaseButton
import ru.brisarex.dbz.ui.base.BaseImage
import ru.brisarex.dbz.ui.base.avatarBorder
import ru.brisarex.dbz.ui.theme.ComplainBackground
import ru.brisarex.dbz.ui.theme.labelSecondary
import ru.brisarex.dbz.ui.theme.orange
import ru.brisarex.dbz.ui.theme.separatorLightColor
import ru.brisarex.dbz.utils.getPluralString
import ru.brisarex.dbz.utils.getUserFriendlyTimePast
import ru.brisarex.dbz.viewmodels.ProfileViewModel
import timber.log.Timber

/**
 * Draws nothing when respond.user is null. Inside user.run, bare names such as avatarUrl, name and
 * discountForCustomers are the user's properties, while respond.price and user.rating are reached
 * explicitly. Tapping the avatar or the name calls onUser with that user.
 */
@Composable
@Preview
fun BestRespondUserView(
    respond: Respond = getTestRespond(),
    onReviews: (User) -> Unit = {},
    onUser: (User) -> Unit = {}
) {
    respond.user?.let { user ->
        user.run {
            // Logs at verbose level on every composition of this header, including null discounts.
            Timber.v("discountForCustomers [$discountForCustomers]")
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                horizontalArrangement = Arrangement.Start
            ) {
                // The Box layers the discount label over the 80dp avatar, which is pinned to
                // TopCenter so the label sits relative to the avatar's top.
                Box {
                    BaseImage(
                        url = avatarUrl,
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .clip(CircleShape)
                            .clickable { onUser(user) }
                            .avatarBorder()
                            .size(80.dp),
                        placeholder = R.drawable.ic_placeholder_user_80
                    )
                    // The label appears only for a non-null discount, and the value gets a percent
                    // sign before it goes into the string resource, so 15 becomes "15%".
                    if (discountForCustomers != null) UserLabel(
                        stringResource(id = R.string.discount_for_new_workers, "$discountForCustomers%"),
                        71.dp,
                        MaterialTheme.colors.orange
                    )
                }
                // Takes the width left after the avatar, starts 12dp to its right and is centered
                // vertically against it.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp)
                        .align(Alignment.CenterVertically)
                ) {
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start) {
                        // A null name falls back to the master string. weight(1f) gives the name
                        // only the space the price leaves, so a long name is cut with an ellipsis
                        // on one line instead of pushing the price off.
                        Text(
                            text = name ?: stringResource(id = R.string.master),
                            modifier = Modifier
                                .clickable { onUser(user) }
                                .weight(1f),
                            color = MaterialTheme.colors.onBackground,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // The price shows only when it is above zero, so a price of 0 leaves the
                        // name alone on the row.
                        if (respond.price > 0) Text(
                            text = stringResource(id = R.string.price_template, respond.price),
                            color = MaterialTheme.colors.onBackground,
                            fontSize = 20.sp,
                            letterSpacing = 0.38.sp
                        )
                    }
                    // The rating row, with its own 3dp gap, exists only for a non-null rating. The
                    // text is the avg value turned to a string.
                    if (user.rating != null) {
                        Spacer(Modifier.height(3.dp))
                        Row(horizontalArrangement = Arrangement.Start) {
                            Image(painter = painterResource(id = R.drawable.ic_star_20), contentDescription = null)
                            Spacer(Modifier.width(4.dp))
                            Text(
                                text = user.rating?.avg.toString(),
                                color = MaterialTheme.colors.onBackground,
                                fontSize = 15.sp
                            )
                        }
                    }
                    Spacer(Modifier.height(3.dp))
                    // With at least one review, the count becomes a tappable link that calls
                    // onReviews, and getPluralString picks one of three plural resources for the
                    // count. With zero reviews, a secondary-colored no_reviews text takes its
                    // place and nothing is clickable.
                    if (user.reviewCount > 0) {
                        Row(
                            Modifier.clickable { onReviews(user) },
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Text(
                                text = getPluralString(
                                    user.reviewCount,
                                    R.string.review_1,
                                    R.string.review_2,
                                    R.string.review_5
                                ),
                                color = MaterialTheme.colors.primary,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                            Spacer(modifier = Modifier.width(3.dp))
                            Icon(
                                painter = painterResource(id = R.drawable.ic_chevron_right_small),
                                contentDescription = null,
                                modifier = Modifier.align(Alignment.CenterVertically),
                                tint = MaterialTheme.colors.primary
                            )
                        }
                    } else Text(
                        text = stringResource(id = R.string.no_reviews),
                        fontSize = 13.sp,
                        color = MaterialTheme.colors.labelSecondary
                    )
                }
            }
        }
    }

}

/**
 * Fixed 120dp action column that fills its parent's height. RespondView places it by offset off
 * the right side of the card, so it becomes visible only after a swipe.
 */
@Composable
@Preview
fun RespondActionButton(
    @DrawableRes icon: Int = R.drawable.ic_warning_32,
    @StringRes text: Int = R.string.reject,
    color: Color = ComplainBackground,
    offset: Dp = 0.dp,
    onClick: () -> Unit = {}
) {
    // offset comes before background and clickable, so the colored area and the touch area both
    // move with the shift instead of staying at x = 0. fillMaxHeight only gives a bounded height
    // because RespondView sets IntrinsicSize.Min on the parent.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .offset(x = offset)
            .background(color = color)
            .width(120.dp)
            .clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            tint = MaterialTheme.colors.background
        )
        Spacer(modifier = Modifier.height(11.dp))
        Text(
            text = stringResource(id = text),
            fontSize = 15.sp,
            color = MaterialTheme.colors.background
        )
    }
}

/**
 * Splits the width into two equal halves: a chat button with an optional unread badge, and the
 * assign button.
 */
@Composable
@Preview
fun RespondButtonsView(
    respond: Respond = getTestRespond(),
    onChat: (Respond) -> Unit = {},
    onAssign: () -> Unit = {}
) {
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        // The Box lets the badge overlap the chat button's top right corner without taking up
        // layout space in the row.
        Box(modifier = Modifier.weight(1f)) {
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 0.dp)
                    .fillMaxWidth()
                    .height(40.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(MaterialTheme.colors.primary)
                    .clickable { onChat(respond) },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_messages),
                    contentDescription = null,
                    tint = MaterialTheme.colors.background
                )
                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    text = stringResource(id = R.string.to_chat),
                    color = MaterialTheme.colors.background,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            // The first clip and background, padded by 2dp, draw a ring in the background color
            // around the inner 18dp error-colored circle. The badge is therefore 22dp across and
            // looks cut out from the button edge.
            if ((respond.unreadMessagesCount) > 0) {
                // unread counter badge in the top right corner of the chat button
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 4.dp, end = 8.dp)
                        .clip(shape = CircleShape)
                        .background(MaterialTheme.colors.background)
                        .padding(2.dp)
                        .size(18.dp)
                        .clip(shape = CircleShape)
                        .background(MaterialTheme.colors.error)
                ) {
                    // The count is drawn as a plain number, so large counts must still fit inside
                    // the 18dp circle at 12sp.
                    Text(
                        text = respond.unreadMessagesCount.toString(),
                        modifier = Modifier.align(Alignment.Center),
                        color = MaterialTheme.colors.background,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
        // Gets the same 12dp top padding as the chat button so both halves line up.
        BaseButton(stringResource(id = R.string.assign), onAssign, Modifier.weight(1f).padding(top = 12.dp))
    }
}

/**
 * Draws nothing when the message is null or empty. In that case RespondView makes the whole card
 * open the chat instead. Tapping the bubble calls onClick, and RespondView passes onChat there.
 */
@Composable
@Preview
fun RespondMessageView(
    respond: Respond = getTestRespond(),
    onClick: (Respond) -> Unit = {}
) {
    if (!respond.message.isNullOrEmpty()) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .clip(RoundedCornerShape(16.dp))
                .clickable { onClick(respond) }
                .background(MaterialTheme.colors.surface)
                .padding(12.dp),
            verticalArrangement = Arrangement.Top
        ) {

            // The message is non-null here because of the isNullOrEmpty check above.
            Text(
                text = respond.message!!,
                color = MaterialTheme.colors.onBackground,
                fontSize = 16.sp
            )
            // The time row, with its 7dp gap, is shown only when updatedAt is set, so a response
            // without it shows just the message text.
            if (respond.updatedAt != null) {
                Spacer(Modifier.height(7.dp))
                Row(horizontalArrangement = Arrangement.Start) {
                    Text(
                        text = respond.updatedAt!!.getUserFriendlyTimePast(),
                        color = MaterialTheme.colors.labelSecondary,
                        fontSize = 13.sp
                    )
                    // Only responses not marked best get a right-aligned hint, pushed to the end
                    // by the weighted spacer. An unread count above zero shows a plural
                    // new-message count in the error color; zero shows the go-to-chat link text.
                    if (!respond.isBest) {
                        Spacer(modifier = Modifier.weight(1f))
                        if (respond.unreadMessagesCount > 0) {
                            Text(
                                text = getPluralString(
                                    respond.unreadMessagesCount,
                                    R.string.new_message_1,
                                    R.string.new_message_2,
                                    R.string.new_message_5
                                ),
                                color = MaterialTheme.colors.error,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        } else {
                            Text(
                                text = stringResource(id = R.string.go_to_chat),
                                color = MaterialTheme.colors.primary,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    }
                }
            }

        }
    }
}

/**
 * One response card. The swipe gesture and the two action buttons exist only when onReject and
 * onComplain are both non-null; otherwise the card is static. hideButtons removes the chat/assign
 * row.
 */
@ExperimentalMaterialApi
@Composable
fun RespondView(
    respond: Respond,
    onReviews: (User) -> Unit,
    onReject: ((Respond) -> Unit)?,
    onComplain: ((Respond) -> Unit)?,
    onChat: (Respond) -> Unit,
    onUser: (User) -> Unit,
    onAssign: () -> Unit,
    hideButtons: Boolean
) {
    // Screen width in dp as an Int, used as the x position where the hidden buttons start, just
    // past the right edge of the full-width card.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val scope = rememberCoroutineScope()
    // false means closed, at offset 0; true means opened, at maxOffset. Every card starts closed.
    val state = rememberSwipeableState(initialValue = false)
    // Minus 240dp in pixels, the total width of the two 120dp buttons. On a 2.0 density screen
    // this is -480f.
    val maxOffset = -with(LocalDensity.current) { 240.dp.roundToPx() }.toFloat()

    // swiping the card to the left reveals the reject and complain buttons
    val modifier = if (onReject != null && onComplain != null)
        // IntrinsicSize.Min gives the Box the content's height so the fillMaxHeight buttons match
        // the card. The swipe offset in pixels is turned back to dp and moves the whole Box,
        // buttons included, so they slide in together.
        Modifier
            .height(IntrinsicSize.Min)
            .swipeable(
                state = state,
                anchors = hashMapOf(0f to false, maxOffset to true),
                orientation = Orientation.Horizontal
            )
            .offset(x = with(LocalDensity.current) { state.offset.value.toDp() })
    else Modifier.height(IntrinsicSize.Min)

    Box(modifier = modifier) {
        // On a 360dp screen, reject starts at x 360 and complain at 480. After a full swipe of
        // -240dp, they sit at 120 to 240 and 240 to 360, filling the right edge.
        if (onReject != null && onComplain != null) {
            RespondActionButton(
                icon = R.drawable.ic_delete_32,
                text = R.string.reject,
                color = MaterialTheme.colors.error,
                offset = screenWidth.dp
            ) {
                // After the callback runs, the card animates back to closed so it does not stay
                // open on recomposition.
                onReject(respond)
                scope.launch { state.animateTo(false) }
            }

            RespondActionButton(
                icon = R.drawable.ic_warning_32,
                text = R.string.complain,
                color = ComplainBackground,
                offset = 120.dp + screenWidth.dp
            ) {
                onComplain(respond)
                scope.launch { state.animateTo(false) }
            }
        }
        // without a message the whole card opens the chat, otherwise the message view does
        Column(
            modifier = (if (respond.message.isNullOrEmpty()) Modifier.clickable { onChat(respond) } else Modifier)
                .fillMaxWidth()
                .background(MaterialTheme.colors.background)
        ) {
            // Top gap above the user header, inside the background-colored column so the swipe
            // carries it along.
            Spacer(Modifier.height(12.dp))
            BestRespondUserView(
                respond,
                onReviews,
                onUser
            )
            // The message view reads isBest, which RespondsScreen set before this card was
            // composed.
            RespondMessageView(respond, onChat)
            // With hideButtons true, the chat button and its unread badge are gone. The message
            // view's hint is then the remaining visible chat cue.
            if (!hideButtons) RespondButtonsView(respond, onChat, onAssign)
            Spacer(Modifier.height(16.dp))
        }
    }
}

/**
 * Sort header. Tapping the label calls onSortType, and tapping the arrows icon calls onDirection.
 * A RATING type shows by_rating, and every other type shows by_price.
 */
@Composable
@Preview
fun RespondsFilter(
    sort: RespondsSort = RespondsSort(RespondsSortType.RATING, true),
    onSortType: () -> Unit = {},
    onDirection: () -> Unit = {},
    onFilter: () -> Unit = {}
) {
    Row(
        Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.background)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = buildAnnotatedString {
                append(stringResource(id = R.string.sort))
                append(" ")
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colors.primary,
                        fontWeight = FontWeight.SemiBold
                    )
                ) {
                    // The string for the chosen sort type is styled apart from the plain sort
                    // prefix by primary color and semibold weight.
                    append(stringResource(id = if (sort.type == RespondsSortType.RATING) R.string.by_rating else R.string.by_price))
                }
            },
            Modifier.clickable { onSortType() },
            fontSize = 15.sp
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_arrows),
            contentDescription = null,
            Modifier
                .clickable { onDirection() }
                .padding(4.dp),
            tint = MaterialTheme.colors.primary
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Empty state shown when the order has no responses: an image and two texts centered in the space
 * available.
 */
@Composable
@Preview
fun RespondsPlaceholder(
    onPurchase: () -> Unit = {},
    needPurchase: Boolean = true,
    onHidePurchase: () -> Unit = {}
) {
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        // weight(1f) inside the full-size column gives this inner column all the height, so Center
        // arrangement centers the content vertically on screen.
        Column(
            Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Image(painter = painterResource(id = R.drawable.ic_no_responses), contentDescription = null)
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(id = R.string.no_responds_yet),
                color = MaterialTheme.colors.onBackground,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(12.dp))
            Text(
                text = stringResource(id = R.string.no_responds_explain),
                color = MaterialTheme.colors.labelSecondary,
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Entry screen for an order's responses. The order passed in supplies the response list, and
 * viewModel supplies the current sort and the locally rejected ids.
 */
@ExperimentalMaterialApi
@Composable
fun RespondsScreen(
    navController: NavHostController,
    order: Order,
    viewModel: OrderViewModel,
    profileViewModel: ProfileViewModel,
    onSortType: () -> Unit,
    onFilter: () -> Unit,
    onChat: (Respond) -> Unit,
    onComplain: () -> Unit,
    onUser: () -> Unit,
    onPurchase: () -> Unit,
    needPurchase: Boolean,
    onHidePurchase: () -> Unit,
    needContract: Boolean,
    onHideContract: () -> Unit,
    onReviews: () -> Unit
) {
    // Collected as state so changing the sort in the view model recomposes and re-sorts the list.
    val sort = viewModel.respondsSort.collectAsState()
    // Keyed on Unit, so the fetch starts once when the screen enters composition and is not
    // repeated on recomposition.
    LaunchedEffect(key1 = Unit) {
        viewModel.fetchActiveResponds()
    }
    // The choice uses the unfiltered order.responses. If every response is rejected, the list
    // still appears with only the sort header instead of the placeholder.
    if (order.responses.isEmpty()) RespondsPlaceholder(onPurchase, needPurchase, onHidePurchase)
    else {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            // Drops responses that carry rejectedAt or are listed by id in rejectedResponds, then
            // orders the rest with the current sort. The apply step rewrites isBest on every
            // entry: for three responses on an order with status NEW it gives true, false, false,
            // and for any other status all false, clearing flags left by an earlier order.
            val responds = sort.value.sort(
                order.responses.filter {
                    it.rejectedAt == null && viewModel.rejectedResponds[it.id] == null
                }
            ).apply {
                // only the first respond of a new order is marked as the best one
                forEachIndexed { i, respond ->
                    respond.isBest = i == 0 && order.status == OrderStatus.NEW.name
                }
            }
            LazyColumn(
                Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.separatorLightColor),
                contentPadding = PaddingValues(bottom = 12.dp)
            ) {
                // The header is the first lazy item, so it scrolls away with the list instead of
                // staying fixed.
                item {
                    RespondsFilter(
                        sort.value,
                        onSortType,
                        RespondsSortToggle(sort, viewModel),
                        onFilter
                    )
                }
                // One lazy item per filtered, sorted response. The content builder receives the
                // whole list and the item index.
                items(responds.size) { index ->
                    RespondItemContent(responds, order, profileViewModel, onReviews, viewModel, onComplain, onChat, onUser, navController)(this, index)
                }
            }
        }
    }
}

/**
 * Sample response for the preview defaults, with only id and user set and every other field at its
 * default.
 */
fun getTestRespond() = Respond(
    id = "123",
    user = User(id = "321", firstname = "Thomas", "Anderson", "", null, true, false)
)
