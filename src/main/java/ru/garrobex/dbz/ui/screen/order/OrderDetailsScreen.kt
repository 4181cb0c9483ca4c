/*
 * Shows a single order: a toolbar, a two-segment switch over a two-page pager (responds and order
 * details), and bottom sheets for sorting responds, an order menu, and editing dates and times.
 * The order and its images come from OrderViewModel state, and nothing is drawn until the current
 * order is non-null. A refresh routine runs once on entry and is also handed to ResumeHandler. It
 * fetches the full order, its images and response messages. The segment index drives the pager
 * through an effect, and child screens open the sheets through one shared coroutine scope. Picker
 * results update both local state and the view model, and an extension on State<Order?> hides the
 * contract banner for the held order.
 */
package ru.garrobex.dbz.ui.screen.order

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import info.dombezzabot.client.R

import kotlinx.coroutines.launch

import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.data.Order
import ru.brisarex.dbz.data.OrderStatus
import ru.brisarex.dbz.data.Preferences
import ru.brisarex.dbz.data.RespondsSort
import ru.brisarex.dbz.data.RespondsSortType
import ru.brisarex.dbz.data.models.response.Image
import ru.brisarex.dbz.data.ui.TextWithIcon
import ru.brisarex.dbz.ui.Screen
import ru.brisarex.dbz.ui.base.ModalBottomSheetChooseItem
import ru.brisarex.dbz.ui.base.SegmentedView
import ru.brisarex.dbz.ui.base.Separator
import ru.brisarex.dbz.ui.base.Toolbar
import ru.brisarex.dbz.ui.screen.order.AboutOrderScreen
import ru.brisarex.dbz.utils.DateRangePicker
import ru.brisarex.dbz.utils.HorizontalScrollConsumer
import ru.brisarex.dbz.utils.TimeRangePicker
import ru.brisarex.dbz.utils.extensions.ResumeHandler
import ru.brisarex.dbz.utils.extensions.shareApplication
import ru.brisarex.dbz.utils.getUserFriendlyTimePast
import ru.brisarex.dbz.viewmodels.ProfileViewModel

import timber.log.Timber

/**
 * Navigation and item actions are passed in as callbacks, and the screen reads and writes order
 * data only through the two view models.
 */
@ExperimentalMaterialApi
@Composable
fun OrderDetailsScreen(
    navController: NavHostController,
    onBack: () -> Unit,
    viewModel: OrderViewModel,
    profileViewModel: ProfileViewModel,
    onFilter: () -> Unit,
    onChat: () -> Unit,
    onComplain: () -> Unit,
    onRejectedResponds: () -> Unit,
    onUser: () -> Unit,
    onPurchase: () -> Unit,
    onReview: () -> Unit,
    onLeaveReview: () -> Unit,
    onReviews: () -> Unit,
    onMapClick: () -> Unit,
    openUrlListener: (String) -> Unit,
    onPhoto: (Image) -> Unit
) {
    // Both flows are collected as Compose state, so any new order or image list recomposes the
    // whole screen.
    val order = viewModel.currentOrder.collectAsState()
    val images = viewModel.getOrderImagesResponse().collectAsState()
    // Returning here skips every remember and effect below, so the sheets and the pager are
    // created only once an order exists.
    if (order.value == null) {
        return
    }
    // This write runs on every composition that gets past the null check, not only the first.
    viewModel.updating.value = true

    // The full order is fetched only when isCurrentOrderFull is not true, so null counts as not
    // full. Images are requested only when the order has an id and the image list is empty.
    // Response messages are fetched on every call.
    val updateOrder = {
        if (viewModel.isCurrentOrderFull.value != true)
            viewModel.fetchCurrentOrder()

        if (order.value?.id != null && images.value.isEmpty()) {
            val orderId = order.value?.id
            viewModel.getImages(orderId, false)
        }

        viewModel.fetchResponsesMessages()
    }

    // The Unit key makes this run once per entry into composition; later runs come only from
    // ResumeHandler.
    LaunchedEffect(Unit) { updateOrder() }
    ResumeHandler {
        updateOrder()
    }

    // Rejecting HalfExpanded means the date and time sheets can only be Hidden or fully open.
    val dateSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded })
    val timeSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded })

    Timber.v("OrderDetailsScreen with order id: ${order.value?.id}")

    // The remember has no key, so the first tab is chosen once from the initial status. For
    // example, status "COMPLETED" gives 1 (the about-order page) and "IN_PROGRESS" gives 1, while
    // any other status or null gives 0 (responds). A later status change does not move the tab.
    val selectedPosition = remember {
        val selectedChat = listOf(OrderStatus.IN_PROGRESS.name, OrderStatus.COMPLETED.name).contains(order.value?.status)
        mutableIntStateOf(if (selectedChat) 1 else 0)
    }
    // The page count is fixed at 2, one page per segment label.
    val pagerState = rememberPagerState { 2 }
    val coroutineScope = rememberCoroutineScope()

    // These seed the pickers from the order once; after that only the picker result callbacks
    // change them.
    var dates by remember { mutableStateOf(order.value?.dateIntervals ?: ArrayList()) }
    var times by remember { mutableStateOf(order.value?.fromToMinutes) }
    var anyDates by remember { mutableStateOf(order.value?.anyDates ?: false) }

    // The effect is created only while the segment and the pager page disagree. Keying it on the
    // segment index restarts the animated scroll whenever the user picks another segment.
    if (selectedPosition.intValue != pagerState.currentPage) {
        LaunchedEffect(selectedPosition.intValue) {
            coroutineScope.launch {
                pagerState.animateScrollToPage(selectedPosition.intValue)
            }
        }
    }

    // Unlike the picker sheets, these two are created without a confirmValueChange filter.
    val sortSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val menuSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    // Both start from emptySet, so the banners count as needed until the stored id sets are
    // delivered.
    val purchaseShownIds = Preferences.getPurchaseShownIds().collectAsState(emptySet())
    val contractShownIds = Preferences.getContractShownIds().collectAsState(emptySet())

    // A banner is needed while this order's id is absent from the matching set of already-shown
    // ids.
    val needBanner = !purchaseShownIds.value.contains(order.value?.id)
    val needContractBanner = !contractShownIds.value.contains(order.value?.id)
    // Captured during composition for use by the share action in the menu sheet.
    val context = LocalContext.current

    Column(
        modifier = Modifier.fillMaxSize().statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
    ) {
        // Without a publish time the subtitle is an empty string. The right icon opens the menu
        // sheet.
        Toolbar(
            title = stringResource(R.string.order_number_template, order.value?.number ?: ""),
            subtitle = order.value?.publishedAt?.let { publishedAt -> getUserFriendlyTimePast(publishedAt) } ?: "",
            backClickListener = onBack,
            rightIcon = R.drawable.round_more_vert_24,
            rightClickListener = { coroutineScope.launch { menuSheetState.show() } }
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The label order must match the pager pages: index 0 is responds and index 1 is about
        // order. The same selectedPosition state is passed in, so the switch and the pager effect
        // share one index.
        SegmentedView(
            listOf(R.string.responds, R.string.about_order).map<Int, @Composable BoxScope.() -> Unit> {
                {
                    // Each label is centered inside its segment box.
                    Text(
                        text = stringResource(it),
                        modifier = Modifier.align(Alignment.Center),
                        color = MaterialTheme.colors.onBackground,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            },
            16f,
            position = selectedPosition
        )
        Spacer(modifier = Modifier.height(12.dp))
        Separator()

        // Page 0 shows responds; any other index shows the order details. The order is non-null
        // here because of the earlier return.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.nestedScroll(HorizontalScrollConsumer)
        ) { pageIndex ->
            order.value!!.also { o ->
                when (pageIndex) {
                    // The sort action shows sortSheetState, which is defined after this Column.
                    0 -> RespondsScreen(navController, o, viewModel,
                        profileViewModel, { coroutineScope.launch { sortSheetState.show() } }, onFilter,
                        onChat = RespondSelected(viewModel, profileViewModel, onChat), onComplain, onUser, onPurchase, needBanner,
                        onHidePurchase = HidePurchaseAction(order, viewModel),
                        false,
                        onHideContract = HideContractAction(order, viewModel),
                        onReviews = onReviews)
                    else -> AboutOrderScreen(o, profileViewModel, viewModel, images.value, onPrice = IgnoreTask, onChat = onChat, onUser = onUser,
                        needContractBanner = needContractBanner,
                        onHideContract = HideContractAltAction(order, viewModel),
                        bottomViews = { PurchaseBanner(visible = needBanner) },
                        onMapClick = onMapClick,
                        onLeaveReview = onLeaveReview, onReview = onReview, onPhoto = ImageSelected(onPhoto),
                        // The edit actions are the trailing content of AboutOrderScreen. The date
                        // and time buttons open the sheets declared at the end of this function.
                        content = { OrderDetailsTotalContent(viewModel, openUrlListener, navController, coroutineScope, dateSheetState, timeSheetState)() })
                }
            }
        }
    }

    // sort sheet
    val nameSort = listOf(
        stringResource(R.string.by_rating_),
        stringResource(R.string.by_price_)
    )
    // Index 0 selects rating and any other index selects price, keeping the current direction. For
    // example, picking index 1 while isDescending is true gives RespondsSort(PRICE, true).
    ModalBottomSheetChooseItem(coroutineScope = coroutineScope, sheetState = sortSheetState,
        items = nameSort, modifier = Modifier.navigationBarsPadding(),
        title = stringResource(R.string.sort),
        clickListener = { index ->
            viewModel.respondsSort.value = RespondsSort(if (index == 0) RespondsSortType.RATING else RespondsSortType.PRICE, viewModel.respondsSort.value.isDescending)
        }
    )

    // menu sheet
    ModalBottomSheetChooseItem(coroutineScope = coroutineScope, sheetState = menuSheetState,
        items = listOf(
            stringResource(R.string.rejected_responds),
            TextWithIcon(R.string.share, R.drawable.ic_share_arrow_16),
            stringResource(R.string.cancel_order)
        ), modifier = Modifier.navigationBarsPadding(),
        redItems = listOf(2),
        title = "${stringResource(R.string.order_number_template, order.value?.number ?: "")} • ${order.value?.category?.name}",
        clickListener = {
            when (it) {
                // These branches follow the item order: rejected responds, share, cancel. Index 2
                // is also listed in redItems.
                0 -> onRejectedResponds()
                // The share text comes from a string template filled with a fixed link argument.
                1 -> context.shareApplication(context.getString(R.string.share_order_client, "https://orders.example/"))
                // Cancelling goes through a separate reason screen rather than acting directly.
                2 -> navController.navigate(Screen.CancelOrderReason.route)
            }
        }
    )

    // date picker
    DateRangePicker(
        sheetState = dateSheetState, scope = coroutineScope, selectedIntervals = dates, minTime = System.currentTimeMillis(), anyDates = anyDates,
        result = { intervals, newAnyDates, endProgress ->
            // An interval without an end is the single day of its start.
            val list = intervals.mapNotNull { (start, end) -> start?.let { it to (end ?: it) } }
            dates = list; viewModel.updateDates(list, newAnyDates, endProgress); anyDates = newAnyDates
        },
    )

    // time picker
    TimeRangePicker(
        timeSheetState, coroutineScope, 30, times ?: Pair(0,0),
        result = { time, endProgress -> times = time; viewModel.updateTime(time, endProgress) }
    )
}

/** Hides the contract banner of the order held in this state. */
fun State<Order?>.onHideContract(viewModel: OrderViewModel) {
    // Nothing happens when the state holds no order or the order has no id.
    value?.id?.let { id -> viewModel.hideContractBanner(id) }
}
