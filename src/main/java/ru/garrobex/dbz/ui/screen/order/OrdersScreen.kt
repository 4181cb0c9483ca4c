/*
 * Renders a user's orders as Compose cards split across tab pages, and routes taps on those cards
 * to navigation callbacks. OrdersScreen collects the active and finished order lists and the
 * refresh and loading flags from OrderViewModel. It resets the paging cursors and fetches both
 * lists when the screen enters composition and again on resume, and it wraps each page in
 * pull-to-refresh. A local broadcast receiver refreshes a single active order when a
 * "new_order_response" intent arrives, guarded by a shared top-level flag. onChatClicked and
 * onReviewClicked load the chosen order, worker and respond into the view models before calling
 * the navigation lambda.
 */
package ru.garrobex.dbz.ui.screen.order

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.*
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import info.dombezzabot.client.R
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.data.Order
import ru.brisarex.dbz.data.OrderStatus
import ru.brisarex.dbz.data.Respond
import ru.brisarex.dbz.data.User
import ru.brisarex.dbz.ui.base.BaseImage
import ru.brisarex.dbz.ui.base.Separator
import ru.brisarex.dbz.ui.base.avatarBorder
import ru.brisarex.dbz.ui.screen.order.BaseOrdersScreen
import ru.brisarex.dbz.ui.theme.getLabelSecondary
import ru.brisarex.dbz.ui.theme.getSeparatorLightColor
import ru.brisarex.dbz.ui.theme.getSurfaceVariant
import ru.brisarex.dbz.ui.widgets.Tag
import ru.brisarex.dbz.utils.getPluralString
import ru.brisarex.dbz.utils.extensions.ResumeHandler
import ru.brisarex.dbz.viewmodels.ProfileViewModel

/** The orders tab shown last; OrdersLazyListContent keeps it. */
var tabIndex = 0

/** The "new_order_response" receiver is registered at most once at a time in the process. */
var localBroadcastManagerRegistered = false

/**
 * Shows an order's assigned user as a round avatar plus a name line. Both the avatar and the name
 * call onUser with this user. A PRO badge appears when isPro() is true, and a star rating line
 * appears only when rating is non-null.
 */
@Composable
fun AssignedUserView(user: User, onUser: (User) -> Unit, modifier: Modifier = Modifier) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier
    ) {
        // clip comes before clickable, so the touch ripple is confined to the 36.dp circle rather
        // than a square.
        BaseImage(
            url = user.avatarUrl,
            modifier = Modifier
                .clip(CircleShape)
                .clickable {
                    onUser.invoke(user)
                }
                .avatarBorder()
                .size(36.dp),
            placeholder = R.drawable.ic_placeholder_user_36
        )
        Spacer(Modifier.width(10.dp))
        Column(modifier = Modifier.align(Alignment.CenterVertically), verticalArrangement = Arrangement.Top) {
            // A null name falls back to the localized R.string.master text.
            val userName = user.name ?: stringResource(id = R.string.master)
            val colors = MaterialTheme.colors
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = userName,
                    modifier = Modifier.clickable {
                        onUser.invoke(user)
                    },
                    color = colors.onBackground,
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 13.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // In the badge, background is applied before padding, so the 6.dp/2.dp padding
                // sits inside the rounded primary-coloured pill.
                if (user.isPro()) {
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = "PRO",
                        modifier = Modifier
                            .background(colors.primary, RoundedCornerShape(20.dp))
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                        color = colors.background,
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 10.sp
                    )
                }
            }
            // it.avg is printed with toString(), so an average of 4.5 shows as "4.5".
            user.rating?.let {
                val buttonColor = getLabelSecondary(colors)
                Spacer(Modifier.height(2.dp))
                Row {
                    Image(painter = painterResource(R.drawable.ic_star), contentDescription = null)
                    Spacer(Modifier.width(2.dp))
                    Text(
                        text = it.avg.toString(),
                        color = buttonColor,
                        fontSize = 11.sp
                    )
                }
            }
        }
    }
}

/**
 * Picks the footer action label from the order's status string, which is compared against
 * OrderStatus enum names. For example, NEW with messagesCount 3 gives "+" followed by
 * getPluralString's form for 3. NEW with 0 messages gives an empty label, and any unlisted status
 * also gives an empty label.
 */
@Composable
fun OrderButtonView(order: Order, onChat: (Order) -> Unit, onReview: (Order) -> Unit) {
    val buttonText = when (order.status) {
        OrderStatus.NEW.name -> if (order.messagesCount != 0) "+${
            getPluralString(
                order.messagesCount,
                R.string.message_1,
                R.string.message_2,
                R.string.message_5
            )
        }" else ""

        // With no messages this reads "go to chat"; otherwise it shows the same "+count" text as
        // for NEW.
        OrderStatus.IN_PROGRESS.name -> if (order.messagesCount == 0) stringResource(id = R.string.go_to_chat) else "+${
            getPluralString(
                order.messagesCount,
                R.string.message_1,
                R.string.message_2,
                R.string.message_5
            )
        }"

        // A completed order offers either the existing review or leaving one, depending on
        // hasReview().
        OrderStatus.COMPLETED.name -> if (order.hasReview()) stringResource(R.string.your_review)
        else stringResource(id = R.string.leave_review)

        else -> ""
    }
    // The label is red (error colour) only for NEW or IN_PROGRESS orders with at least one
    // message; otherwise it uses the primary colour.
    Text(
        text = buttonText,
        modifier = Modifier
            .clickable {
                // Only COMPLETED and IN_PROGRESS react to a tap, so a NEW order's "+N" label is
                // shown but does nothing when clicked.
                if (order.status == OrderStatus.COMPLETED.name) {
                    onReview.invoke(order)
                } else if (order.status == OrderStatus.IN_PROGRESS.name) {
                    onChat.invoke(order)
                }
            }
            .padding(horizontal = 10.dp, vertical = 4.dp),
        color = if (listOf(OrderStatus.IN_PROGRESS.name, OrderStatus.NEW.name).contains(order.status) && (order.messagesCount > 0)) MaterialTheme.colors.error else MaterialTheme.colors.primary,
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold
    )
}

/**
 * Draws one order card with a header, task text, a views and status row, a separator and a footer.
 * The whole column is clickable and calls onOrder, and the footer's inner clickables take
 * precedence within their own bounds.
 */
@Composable
fun OrderView(order: Order, viewModel: OrderViewModel, onOrder: (Order) -> Unit, onChat: (Order) -> Unit, onUser: (User) -> Unit, onReview: (Order) -> Unit) {
    Surface(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
        shape = RoundedCornerShape(14.dp),
        color = MaterialTheme.colors.background,
        elevation = 4.dp
    ) {
        val colors = MaterialTheme.colors
        Column(modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onOrder.invoke(order)
            }
            .background(colors.background), verticalArrangement = Arrangement.Top) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val textColor = getLabelSecondary(colors)

                // A missing category shows as empty text, and weight(1f) pushes the optional PRO
                // badge to the row's end.
                Text(
                    text = order.category?.name ?: "",
                    modifier = Modifier.weight(1f),
                    color = textColor,
                    fontSize = 13.sp
                )
                if (order.isPro) {
                    Text(
                        text = "PRO",
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .background(colors.primary, RoundedCornerShape(20.dp))
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                        color = colors.background,
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 10.sp
                    )
                }
            }
            // Task text is bold until the order is COMPLETED.
            Text(
                text = order.getTasksString(),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp),
                color = colors.onBackground,
                fontSize = 13.sp,
                fontWeight = if (order.status == OrderStatus.COMPLETED.name) FontWeight.Normal else FontWeight.Bold
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_eye),
                    contentDescription = null,
                    modifier = Modifier.padding(horizontal = 4.dp),
                    tint = getSurfaceVariant(colors)
                )
                // The weighted view count fills the remaining width, so the status Tag is pinned
                // to the right edge.
                Text(
                    text = order.viewsCount.toString(),
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp),
                    color = getLabelSecondary(colors),
                    fontSize = 13.sp
                )
                Tag(status = order.status)
            }
            Separator(
                Modifier.padding(top = 16.dp)
            )
            // The end padding of 6.dp plus the button's own 10.dp horizontal padding gives 16.dp,
            // matching the start inset. IntrinsicSize.Min sizes the row to its children's minimum
            // intrinsic height.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        bottom = 16.dp,
                        end = 6.dp
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The footer content depends on status. IN_PROGRESS and COMPLETED show the worker,
                // or nothing if worker is null. NEW with no responses shows a placeholder text.
                // Everything else shows the remaining responds.
                if (listOf(OrderStatus.IN_PROGRESS.name, OrderStatus.COMPLETED.name).contains(order.status)) {
                    order.worker?.let { worker ->
                        AssignedUserView(worker, onUser, Modifier.weight(1f))
                    }
                } else if (order.status == OrderStatus.NEW.name && order.responses.isEmpty()) {
                    Text(text = stringResource(R.string.no_responds_yet), color = getLabelSecondary(colors), fontSize = 13.sp)
                } else {
                    val rejectedResponds = viewModel.rejectedResponds
                    // A respond is dropped when its id has any entry in rejectedResponds. For
                    // example, responses a, b and c with b rejected leave a and c.
                    val responds = order.responses.filter { rejectedResponds[it.id] == null }
                    RespondListView(responds, Modifier.weight(1f))
                }
                // The action button appears for IN_PROGRESS and COMPLETED regardless of message
                // count, and for any other status only when messagesCount is non-zero.
                if (listOf(OrderStatus.IN_PROGRESS.name, OrderStatus.COMPLETED.name).contains(order.status) || order.messagesCount != 0) {
                    OrderButtonView(order, onChat, onReview)
                }
            }
        }
    }
}

// Selects the respond of the assigned worker and opens the chat with them
fun onChatClicked(viewModel: OrderViewModel, profileViewModel: ProfileViewModel, onChat: () -> Unit, order: Order) {
    // The order is changed first. currentRespond is then set only if a respond's user id matches
    // the worker's id; otherwise it keeps its previous value.
    viewModel.changeOrder(order)
    order.responses.find { it.user?.id == order.worker?.id }?.let {
        viewModel.currentRespond.value = it
    }
    // The non-null assertion requires the order to have a worker, and throws before onChat is
    // called otherwise.
    profileViewModel.changeUser(order.worker!!)
    onChat()
}

// Opens the existing review, or the screen for leaving a new one
fun onReviewClicked(viewModel: OrderViewModel, profileViewModel: ProfileViewModel, onReview: () -> Unit, onLeaveReview: () -> Unit, order: Order) {
    // The worker is pushed only when present. The review branch relies on hasReview() being true
    // only when review is non-null, because of the assertion on the next line.
    viewModel.changeOrder(order)
    order.worker?.let { profileViewModel.changeUser(it) }
    if (order.hasReview()) {
        profileViewModel.changeReview(order.review!!)
        onReview()
    } else {
        onLeaveReview()
    }
}


/**
 * Hosts the tabbed order lists, the refresh behaviour, the broadcast hookup and the create button.
 * The navigation lambdas are handed on to the list content unchanged.
 */
@Composable
fun OrdersScreen(viewModel: OrderViewModel, profileViewModel: ProfileViewModel, onCreate: () -> Unit, onOrder: () -> Unit, onChat: () -> Unit, onUser: () -> Unit, onReview: () -> Unit, onLeaveReview: () -> Unit) {
    // These two are kept as State objects rather than delegated values, so the list content reads
    // them itself.
    val activeOrders = viewModel.activeOrders.collectAsState()
    val finishedOrders = viewModel.finishedOrders.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    var firstTime by remember { mutableStateOf(true) }

    // A new receiver object is built on every recomposition. Only the instance captured by the
    // first DisposableEffect run is registered, and it reacts only to "new_order_response" intents
    // carrying a non-null orderId.
    val mMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // The extra is read before the action is checked, and the action check ignores any
            // other intent action.
            val orderId = intent.getStringExtra("orderId")
            when (intent.action) {
                "new_order_response" -> {
                    if (orderId != null) {
                        viewModel.updateActiveOrder(orderId)
                    }
                }
            }
        }
    }
    val context = LocalContext.current

    // Runs once each time the screen enters composition. Clearing both cursors makes the next
    // fetches start from the first page, with the flag true.
    LaunchedEffect(Unit) {
        viewModel.activeCursorId = null
        viewModel.finishedCursorId = null
        viewModel.fetchActiveOrders(true)
        viewModel.fetchFinishedOrders(true)
    }
    // The receiver is registered while the screen is in composition and released when it leaves
    DisposableEffect(Unit) {
        // registeredHere records whether this effect did the registering. If a second OrdersScreen
        // is composed while the first holds the receiver, it skips registering, and its onDispose
        // leaves the first one's receiver and the flag untouched.
        val registeredHere = !localBroadcastManagerRegistered
        if (!localBroadcastManagerRegistered) {
            localBroadcastManagerRegistered = true
            // onDispose closes over this same receiver instance, so unregisterReceiver removes
            // exactly what was registered here, even after later recompositions build new objects.
            LocalBroadcastManager.getInstance(context).registerReceiver(
                mMessageReceiver,
                IntentFilter("new_order_response")
            )
        }
        onDispose {
            if (registeredHere) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(mMessageReceiver)
                localBroadcastManagerRegistered = false
            }
        }
    }
    // Does the same reset and refetch as the launch effect, but passes false to both fetches.
    ResumeHandler {
        viewModel.activeCursorId = null
        viewModel.finishedCursorId = null
        viewModel.fetchActiveOrders(false)
        viewModel.fetchFinishedOrders(false)
    }

    Box(modifier = Modifier
        .fillMaxSize()
        .systemBarsPadding()) {
        // tabIndex is passed in as the starting tab, and the trailing lambda builds each page's
        // content.
        BaseOrdersScreen(modifier = Modifier
            .fillMaxSize()
            .background(getSeparatorLightColor(MaterialTheme.colors)), tabIndex) { page ->
            val state = rememberPullRefreshState(isRefreshing, onRefresh = {
                if (page.ordinal == 0) {
                    // Page ordinal 0 refreshes active orders and any other page refreshes finished
                    // ones. Only the refreshed list's cursor is cleared.
                    viewModel.activeCursorId = null
                    viewModel.fetchActiveOrders(true)
                } else {
                    viewModel.finishedCursorId = null
                    viewModel.fetchFinishedOrders(true)
                }
            })
            // pullRefresh is placed on the Box wrapping the list, so overscroll from the list
            // drives the refresh state.
            Box(Modifier
                .fillMaxSize()
                .pullRefresh(state)) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(getSeparatorLightColor(MaterialTheme.colors)),
                    // The tab's items; reaching the last one loads the next page.
                    content = OrdersLazyListContent(page, activeOrders, finishedOrders, viewModel, onOrder, profileViewModel, onChat, onUser, onReview, onLeaveReview)
                )
                // The indicator is declared after the list, so it draws on top of it. Both pages
                // share the single isRefreshing flag.
                PullRefreshIndicator(
                    refreshing = isRefreshing,
                    state = state,
                    modifier = Modifier.align(Alignment.TopCenter)
                )
            }
        }
        // The button is a sibling of the pager inside the outer Box, so it floats at the
        // bottom-end corner over every tab.
        FloatingActionButton(
            onClick = { onCreate() },
            modifier = Modifier
                .padding(10.dp)
                .align(Alignment.BottomEnd),
            backgroundColor = Color.White
        ) {
            Image(painter = painterResource(id = R.drawable.ic_plus), contentDescription = null)
        }
    }
}

/**
 * Draws an overlapping avatar stack followed by a response count chip.
 */
@Composable
fun RespondListView(responds: List<Respond>, modifier: Modifier = Modifier) {
    // At most four avatars are shown
    val users = if (responds.size < 5) responds.map { it.user } else responds.subList(0, 4).map { it.user }
    Row(modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // Each avatar is shifted left by index × 6.dp, so index 2 moves 12.dp and they overlap.
        // The background applied before the 2.dp padding leaves a ring in the background colour
        // around each image.
        users.forEachIndexed { index, user ->
            BaseImage(placeholder = R.drawable.ic_placeholder_user_24,
                    url = user?.avatarUrl,
                    modifier = Modifier
                    .offset(x = (index * -6).dp)
                    .size(28.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colors.background)
                    .padding(2.dp)
            )
        }
        // The chip counts all responds, not just the avatars shown, and is shifted by users.size ×
        // 6.dp to close the gap. With four avatars, that shift is 24.dp.
        if (responds.isNotEmpty()) {
            // The clip, background and padding sequence is applied twice: the outer pass draws a
            // 2.dp background-coloured rim, and the inner pass draws the separator-coloured pill
            // behind the text.
            Text(
                text = "${
                    getPluralString(responds.size, R.string.respond_1, R.string.respond_2, R.string.respond_5)
                }",
                modifier = Modifier
                    .offset(x = (users.size * -6).dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(MaterialTheme.colors.background)
                    .padding(2.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(getSeparatorLightColor(MaterialTheme.colors))
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = getLabelSecondary(MaterialTheme.colors),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
