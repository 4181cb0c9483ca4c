/*
 * Renders the order details screen for both the customer (isClient = true) and the worker, plus a
 * small views-and-status row. AboutOrderScreen builds a scrolling column of price, tasks, photos,
 * description, address map, dates and, for the worker, the customer card. It overlays
 * OrderActionButton at the bottom of the same Box, so the action bar floats over the column's end.
 * Profile and tariff data are refreshed on first composition and on every resume, and the button
 * handlers read that state (showPayment, currentTariff) at click time. Click handlers update the
 * selected user or response in the view models before invoking the navigation callbacks, so
 * callees find that state already set.
 */
package ru.brisarex.dbz.ui.screen.order

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import info.dombezzabot.client.R
import kotlinx.coroutines.launch
import ru.brisarex.dbz.data.Order
import ru.brisarex.dbz.data.OrderStatus
import ru.brisarex.dbz.data.Task
import ru.brisarex.dbz.data.User
import ru.brisarex.dbz.data.models.response.Image
import ru.brisarex.dbz.ui.DescriptionView
import ru.brisarex.dbz.ui.OrderScreenTitleView
import ru.brisarex.dbz.ui.PhotosTotalView
import ru.brisarex.dbz.ui.SubCategoryView
import ru.brisarex.dbz.ui.TaskView
import ru.brisarex.dbz.ui.WhereOrderView
import ru.brisarex.dbz.ui.createDateTimeText
import ru.brisarex.dbz.ui.base.BaseButton
import ru.brisarex.dbz.ui.base.BaseImage
import ru.brisarex.dbz.ui.base.Separator
import ru.brisarex.dbz.ui.base.avatarBorder
import ru.brisarex.dbz.ui.states.TariffState
import ru.brisarex.dbz.ui.theme.getLabelSecondary
import ru.brisarex.dbz.ui.theme.getSeparatorLightColor
import ru.brisarex.dbz.ui.theme.primary
import ru.brisarex.dbz.ui.theme.primarySecondary
import ru.brisarex.dbz.ui.theme.surfaceVariant
import ru.brisarex.dbz.ui.widgets.Tag
import ru.brisarex.dbz.utils.getPluralString
import ru.brisarex.dbz.utils.rememberMapViewWithLifecycle
import ru.brisarex.dbz.utils.extensions.ResumeHandler
import ru.brisarex.dbz.utils.extensions.toBeautyNumber
import ru.brisarex.dbz.viewmodels.BaseOrderViewModel
import ru.brisarex.dbz.viewmodels.PaymentViewModel
import ru.brisarex.dbz.viewmodels.ProfileViewModel
import timber.log.Timber

/**
 * The caller decides the role through isClient, and most branches below switch on it together with
 * order.status compared as the enum name string. For a customer whose NEW order has no responses,
 * only the caller's content slot is shown instead of the details. Every other combination gets the
 * full detail layout.
 */
@Composable
fun AboutOrderScreen(
    order: Order,
    viewModel: ProfileViewModel,
    orderViewModel: BaseOrderViewModel,
    imagesList: List<Image>,
    onPrice: (Task) -> Unit,
    onChat: () -> Unit,
    onUser: () -> Unit,
    isClient: Boolean = true,
    needContractBanner: Boolean = false,
    onHideContract: () -> Unit = {},
    bottomViews: @Composable () -> Unit = {},
    onMapClick: () -> Unit = {},
    needHardware: Boolean = true,
    onLeaveReview: () -> Unit,
    onReview: () -> Unit,
    paymentViewModel: PaymentViewModel? = null,
    onGetTariff: () -> Unit = {},
    onPurchase: () -> Unit = {},
    onRespond: () -> Unit = {},
    onPhoto: (Image) -> Unit = {},
    content: @Composable () -> Unit = {}
) {
    // Runs on each resume so that profile, tariff and payment visibility are current again after
    // returning from chat, payment or another screen. The tariff refresh is skipped when no
    // paymentViewModel is passed.
    ResumeHandler {
        viewModel.fetchProfile()
        paymentViewModel?.getCurrentTariff()
        viewModel.showPayment()
    }
    // Null when paymentViewModel is null, and onRespondClick then does nothing.
    val tariff = paymentViewModel?.currentTariff?.collectAsState()
    val scrollState = rememberScrollState()
    // Both values are captured once on first composition and are not re-read if a different order
    // is passed later to the same composition.
    val dateIntervals = remember { order.dateIntervals }
    val fromToMinutes = remember { order.fromToMinutes }
    // currentUser is handed to OrderActionButton as its profile.
    val currentUser by viewModel.getProfile(true).collectAsState()
    Timber.v("aboutOrderScreenImages: $imagesList")
    Timber.v("aboutOrderScreenPrice: ${order.customerPrice}")
    var columnModifier = Modifier.wrapContentHeight()
    // Performs the same three refreshes once when the screen first enters composition.
    LaunchedEffect(Unit) {
        viewModel.fetchProfile()
        paymentViewModel?.getCurrentTariff()
        viewModel.showPayment()
    }
    // Scrolling is added in exactly the cases where the detail layout is shown. The caller's
    // content slot, used when the customer views a NEW order with no responses, is left without
    // this scroll modifier.
    if (!isClient || order.status != OrderStatus.NEW.name || order.responses.isNotEmpty()) {
        columnModifier = columnModifier.verticalScroll(scrollState)
    }
    // Selects the other party as the current user, then tries to make a response the current one.
    // The order's own response wins, otherwise the first entry of responses whose user id matches.
    // If neither exists, currentRespond keeps its previous value. onChat runs last, so the chat
    // screen sees the updated selections.
    val onChatClicked = { user: User ->
        viewModel.changeUser(user)
        (order.response ?: order.responses.firstOrNull { it.user?.id == user.id })
            ?.let { orderViewModel.currentRespond.value = it }
        onChat()
    }
    // The customer chats with the assigned worker and the worker chats with the owner. If that
    // side is null, nothing happens and onChat is not called.
    val onChatClick: () -> Unit = {
        if (isClient) {
            order.worker?.let { onChatClicked.invoke(it) }
        } else {
            order.owner?.let { onChatClicked.invoke(it) }
        }
    }
    // Only the worker side changes the selected user, to the order owner, before onLeaveReview
    // runs. On the customer side the branch has no effect.
    val onLeaveReviewClick = {
        if (isClient) {
            // the selected user is not changed for the worker
            order.worker
        } else {
            order.owner?.let { owner -> viewModel.changeUser(owner) }
        }
        onLeaveReview()
    }
    // Decides whether the worker may respond or must first get a tariff. A Success state with a
    // tariff calls onRespond, while Success with a null tariff or Empty calls onGetTariff. Any
    // other state, or no tariff flow at all, ignores the click.
    val onRespondClick: () -> Unit = {
        tariff?.value?.let { ts ->
            when (ts) {
                is TariffState.Success -> {
                    if (ts.tariff != null) {
                        onRespond()
                    } else {
                        onGetTariff()
                    }
                }
                is TariffState.Empty -> {
                    onGetTariff()
                }
                else -> {}
            }
        }
    }
    Box(modifier = Modifier) {
        Column(
            modifier = columnModifier,
            verticalArrangement = Arrangement.Top,
        ) {
            // This condition is the exact negation of the scroll condition above.
            if (isClient && order.status == OrderStatus.NEW.name && order.responses.isEmpty()) {
                Box(contentAlignment = Alignment.TopStart) {
                    content()
                }
            } else {
                // When the work volume is unknown, only the by-agreement text is shown. The
                // approximate price, customer price and advice blocks below are then skipped.
                if (orderViewModel.orderWorksVolumeUnknown()) {
                    Text(
                        stringResource(id = R.string.average_price),
                        modifier = Modifier.padding(start = 16.dp),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colors.onBackground
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        stringResource(id = R.string.average_price_by_agreement),
                        modifier = Modifier.padding(start = 16.dp),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Normal,
                        color = MaterialTheme.colors.onBackground
                    )
                } else {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            stringResource(id = R.string.approximate_price),
                            modifier = Modifier.padding(start = 16.dp),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Normal,
                            color = Color(0x993C3C43)
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        // Shows order.price formatted by toBeautyNumber, with the currency sign
                        // passed as the second template argument.
                        Text(
                            stringResource(
                                id = R.string.response_price_from_template,
                                order.price.toBeautyNumber(),
                                "₽",
                            ),
                            modifier = Modifier.padding(end = 16.dp),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold,
                            color = Color.Black
                        )
                    }
                    // The row appears only for a positive customerPrice, so 0 hides it. The label
                    // reads as "your price" for the customer and "customer price" for the worker.
                    val customerPrice = order.customerPrice
                    if (customerPrice > 0) {
                        Spacer(modifier = Modifier.height(8.dp))
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                stringResource(if (isClient) R.string.your_price else R.string.customer_price),
                                modifier = Modifier.padding(start = 16.dp),
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Normal,
                                color = Color(0x993C3C43)
                            )
                            Spacer(modifier = Modifier.weight(1f))
                            Text(
                                stringResource(
                                    id = R.string.response_price_template,
                                    customerPrice.toBeautyNumber(),
                                    "₽",
                                ),
                                modifier = Modifier.padding(end = 16.dp),
                                fontSize = 15.sp,
                                fontWeight = FontWeight.SemiBold,
                                color = Color.Black
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(6.dp))
                    // The advice text differs by role and is drawn as a centered pill. The
                    // horizontal padding comes before the background, so the pill stays inset 16dp
                    // from the screen edges.
                    Text(
                        stringResource(if (isClient) R.string.final_price_advice_client else R.string.final_price_advice_master),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .background(primarySecondary, RoundedCornerShape(8.dp))
                            .padding(vertical = 6.dp)
                            .fillMaxWidth(),
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Normal,
                        color = primary
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                Separator(color = getSeparatorLightColor(MaterialTheme.colors), thickness = 12.dp)
                Box(modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
                    OrderScreenTitleView(
                        stringResource(id = R.string.target),
                        null,
                        Modifier.padding(horizontal = 16.dp)
                    )
                }
                // Groups tasks under their subcategories, keeping the first occurrence of each id.
                // For example, tasks with subcategories A, A, B and null produce sections A and B.
                // A task without a subcategory is never listed.
                val subCategories = order.tasks.map { it.subcategory }.filterNotNull().distinctBy { it.id }
                subCategories.forEach { category ->
                    SubCategoryView(
                        category,
                        null,
                        true,
                        needHardware = needHardware
                    )
                    Separator(startIndent = 60.dp)
                    Column(
                        modifier = Modifier.padding(start = 16.dp)
                    ) {
                        // Picks the tasks for this section; remember has no key, so the list is
                        // fixed on first composition.
                        val tasks = remember { order.tasks.filter { it.subcategory?.id == category.id } }
                        // The last argument is avgPrice multiplied by amount, or 1 when amount is
                        // null. For example, amount 3 and avgPrice 500 pass 1500.
                        tasks.forEach { task ->
                            TaskView(
                                task,
                                true,
                                null,
                                onPrice,
                                null,
                                needHardware,
                                19.dp,
                                task.amount?.let { task.avgPrice * it } ?: 1
                            )
                        }
                    }
                }
                Separator(color = getSeparatorLightColor(MaterialTheme.colors), thickness = 12.dp)
                // The photo block and its trailing separator appear only when there are images.
                if (imagesList.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(8.dp))
                    PhotosTotalView(imagesList = imagesList, onPhotoClick = onPhoto)
                    Spacer(modifier = Modifier.height(8.dp))
                    Separator(color = getSeparatorLightColor(MaterialTheme.colors), thickness = 12.dp)
                }
                // The non-null assertion is covered by the isNullOrBlank check just above; blank
                // comments are skipped as well.
                if (!order.comment.isNullOrBlank()) {
                    Spacer(modifier = Modifier.height(8.dp))
                    DescriptionView(order.comment!!)
                    Spacer(modifier = Modifier.height(8.dp))
                    Separator(color = getSeparatorLightColor(MaterialTheme.colors), thickness = 12.dp)
                }
                Spacer(modifier = Modifier.height(16.dp))
                // A missing address is shown as an empty string.
                WhereOrderView(null, order.address ?: "", isClient)
                // When the order has no coordinates, fixed fallback values are passed so the map
                // still has a position. A map tap is forwarded to onMapClick.
                OrderMapView(order.lat ?: "54.7384276", order.lon ?: "55.9496961") {
                    onMapClick()
                }
                Spacer(modifier = Modifier.height(16.dp))
                // The terms section appears if there is at least one date interval or a from-to
                // time range.
                if (dateIntervals.isNotEmpty() || fromToMinutes != null) {
                    Separator(color = getSeparatorLightColor(MaterialTheme.colors), thickness = 12.dp)
                    OrderScreenTitleView(
                        stringResource(id = R.string.terms),
                        null,
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp)
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 12.dp)
                    ) {
                        // The anyDates flag is compared with true, so a null flag counts as false
                        // here and below.
                        val text = createDateTimeText(dateIntervals, fromToMinutes, order.anyDates == true)
                        Text(
                            text = text,
                            fontSize = 16.sp,
                            color = MaterialTheme.colors.onBackground
                        )
                    }
                    // The extra hint about other days appears only when anyDates is true.
                    if (order.anyDates == true) {
                        Text(
                            modifier = Modifier.padding(start = 16.dp, top = 8.dp),
                            fontSize = 13.sp,
                            text = stringResource(id = R.string.may_be_other_days),
                            color = MaterialTheme.colors.getLabelSecondary(),
                        )
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                }
                // The customer card is shown only to the worker, and only when the order has an
                // owner.
                if (!isClient && order.owner != null) {
                    Separator(color = getSeparatorLightColor(MaterialTheme.colors), thickness = 12.dp)
                    OrderScreenTitleView(
                        stringResource(id = R.string.customer),
                        null,
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp)
                    )
                    order.owner?.let { owner ->
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Tapping the avatar or the name selects the owner before navigating,
                            // so the user screen opened by onUser sees that user.
                            BaseImage(
                                url = owner.avatarUrl,
                                modifier = Modifier
                                    .padding(start = 16.dp, top = 12.dp, end = 10.dp, bottom = 16.dp)
                                    .clip(CircleShape)
                                    .clickable {
                                        viewModel.changeUser(owner)
                                        onUser.invoke()
                                    }
                                    .avatarBorder()
                                    .size(36.dp),
                                placeholder = R.drawable.ic_placeholder_user_36
                            )
                            Column(
                                modifier = Modifier
                                    .weight(weight = 1f)
                                    .padding(end = 16.dp)
                            ) {
                                Text(
                                    text = owner.name ?: stringResource(R.string.client),
                                    fontSize = 15.sp,
                                    modifier = Modifier.clickable {
                                        viewModel.changeUser(owner)
                                        onUser.invoke()
                                    },
                                    color = MaterialTheme.colors.onBackground,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                                // The star and the average rating appear only when the owner has a
                                // rating object.
                                owner.rating?.let {
                                    Spacer(modifier = Modifier.height(2.dp))
                                    Row(
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        androidx.compose.foundation.Image(
                                            painter = painterResource(id = R.drawable.ic_star_12),
                                            contentDescription = null
                                        )
                                        Spacer(modifier = Modifier.width(3.dp))
                                        Text(
                                            it.avg.toString(),
                                            fontSize = 11.sp,
                                            color = MaterialTheme.colors.getLabelSecondary()
                                        )
                                    }
                                }
                            }
                        }
                    }
                    Separator(color = getSeparatorLightColor(MaterialTheme.colors), thickness = 12.dp)
                    // This tall bottom spacer keeps the last content of this branch from being
                    // hidden under the overlaid action button.
                    Spacer(modifier = Modifier.height(128.dp))
               }
            }
        }
        // Declared after the Column inside the same Box, so it is drawn on top and pinned to the
        // bottom edge.
        OrderActionButton(
            profile = currentUser,
            order = order,
            modifier = Modifier.align(Alignment.BottomCenter),
            viewModel = viewModel,
            orderViewModel = orderViewModel,
            isClient = isClient,
            onChat = onChatClick,
            onLeaveReview = onLeaveReviewClick,
            onReview = onReview,
            onPurchase = onPurchase,
            onRespond = onRespondClick
        )
    }
}

/**
 * Shows the bottom action area for the current role and order status. Nothing is drawn for a
 * customer whose order is NEW. For a customer in any status other than IN_PROGRESS or COMPLETED,
 * only the 16dp trailing spacer is drawn on the background.
 */
@Composable
fun OrderActionButton(
    profile: User?,
    order: Order,
    modifier: Modifier = Modifier,
    viewModel: ProfileViewModel,
    orderViewModel: BaseOrderViewModel,
    isClient: Boolean,
    onChat: () -> Unit,
    onLeaveReview: () -> Unit,
    onReview: () -> Unit,
    onPurchase: () -> Unit,
    onRespond: () -> Unit
) {
    val context = LocalContext.current
    // The string is resolved here during composition because the Toast in the click handler runs
    // outside composition and cannot call stringResource.
    val tryAgainLaterText = stringResource(R.string.try_again_later)
    if (!(isClient && order.status == OrderStatus.NEW.name)) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.background),
            verticalArrangement = Arrangement.Top,
        ) {
            if (isClient) {
                when (order.status) {
                    OrderStatus.IN_PROGRESS.name -> BaseButton(
                        text = stringResource(id = R.string.go_to_chat),
                        onClick = { onChat.invoke() },
                        modifier = Modifier.padding(vertical = 16.dp)
                    )
                    // The button text and click action both depend on hasReview(). The non-null
                    // assertion on review relies on hasReview() being true. The button is disabled
                    // while isCurrentOrderFull emits true.
                    OrderStatus.COMPLETED.name -> BaseButton(
                        text = stringResource(
                            id = if (order.hasReview()) R.string.your_review else R.string.leave_review
                        ),
                        modifier = Modifier.padding(vertical = 16.dp),
                        onClick = {
                            if (order.hasReview()) {
                                // The review is stored in the view model before the review screen
                                // opens so that screen can read it.
                                viewModel.changeReview(order.review!!)
                                onReview.invoke()
                            } else {
                                onLeaveReview.invoke()
                            }
                        },
                        enabled = orderViewModel.isCurrentOrderFull.collectAsState().value.not()
                    )
                }
            } else {
                when (order.status) {
                    OrderStatus.NEW.name -> {
                        // The checks run in order, so a rejected response shows the rejection text
                        // even though response is also non-null.
                        when {
                            order.response?.rejectedAt != null -> Text(
                                text = stringResource(id = R.string.your_respond_rejected),
                                fontSize = 17.sp,
                                modifier = Modifier
                                    .padding(16.dp)
                                    .fillMaxWidth(),
                                color = MaterialTheme.colors.error,
                                textAlign = TextAlign.Center
                            )
                            order.response != null -> {
                                Text(
                                    text = stringResource(id = R.string.you_sent_respond),
                                    fontSize = 17.sp,
                                    modifier = Modifier
                                        .padding(16.dp)
                                        .fillMaxWidth(),
                                    color = MaterialTheme.colors.getLabelSecondary(),
                                    textAlign = TextAlign.Center
                                )
                                BaseButton(
                                    text = stringResource(id = R.string.go_to_chat),
                                    modifier = Modifier.padding(bottom = 16.dp),
                                    onClick = {
                                        onChat.invoke()
                                    }
                                )
                            }
                            else -> {
                                Text(
                                    text = stringResource(id = R.string.executor_search_full),
                                    fontSize = 17.sp,
                                    modifier = Modifier
                                        .padding(16.dp)
                                        .fillMaxWidth(),
                                    color = MaterialTheme.colors.onBackground,
                                    textAlign = TextAlign.Center
                                )
                                // The click goes through only when showPayment is true, and then
                                // reaches the tariff check in onRespondClick. Otherwise a long
                                // toast asks to try again later.
                                BaseButton(
                                    text = stringResource(id = R.string.offer_your_service),
                                    onClick = {
                                        if (viewModel.showPayment.value) {
                                            onRespond.invoke()
                                        } else {
                                            Toast.makeText(
                                                context,
                                                tryAgainLaterText,
                                                Toast.LENGTH_LONG
                                            ).show()
                                        }
                                    }
                                )
                            }
                        }
                    }
                    OrderStatus.IN_PROGRESS.name -> {
                        Text(
                            text = stringResource(id = R.string.you_assigned),
                            fontSize = 17.sp,
                            modifier = Modifier
                                .padding(16.dp)
                                .fillMaxWidth(),
                            color = MaterialTheme.colors.onBackground,
                            textAlign = TextAlign.Center
                        )
                        // When there are unread messages, the button shows "+" and a plural phrase
                        // chosen from the three message resources for that count, on the error
                        // color. With a count of 0, it shows the plain go-to-chat text on the
                        // primary color.
                        BaseButton(
                            text = if (order.messagesCount != 0) {
                                "+${
                                    getPluralString(
                                        order.messagesCount,
                                        R.string.message_1,
                                        R.string.message_2,
                                        R.string.message_5
                                    )
                                }"
                            } else {
                                stringResource(id = R.string.go_to_chat)
                            },
                            modifier = Modifier.padding(bottom = 16.dp),
                            backgroundColor = if (order.messagesCount != 0) MaterialTheme.colors.error else MaterialTheme.colors.primary,
                            onClick = {
                                onChat.invoke()
                            }
                        )

                    }
                    OrderStatus.COMPLETED.name -> {
                        Text(
                            text = stringResource(id = R.string.order_completed),
                            fontSize = 17.sp,
                            modifier = Modifier
                                .padding(16.dp)
                                .fillMaxWidth(),
                            color = MaterialTheme.colors.getLabelSecondary(),
                            textAlign = TextAlign.Center
                        )
                        BaseButton(
                            text = stringResource(id = R.string.go_to_chat),
                            modifier = Modifier.padding(bottom = 16.dp),
                            onClick = {
                                onChat.invoke()
                            }
                        )
                    }
                }
            }
            // Trailing gap under whichever buttons were drawn.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Composable
fun OrderMapView(latitude: String, longitude: String, onClick: () -> Unit) {
    val map = rememberMapViewWithLifecycle()
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(120.dp)
            .clip(RoundedCornerShape(20.dp))
    ) {
        // Recomputed only when the coordinate strings change.
        val cameraPosition =
            remember(latitude, longitude) { LatLng(latitude.toDouble(), longitude.toDouble()) }
        val googleMap = remember { mutableStateOf<GoogleMap?>(null) }
        val coroutineScope = rememberCoroutineScope()
        // The MapView from rememberMapViewWithLifecycle is reused as the view, and each update
        // asks for the map and moves the camera without animation.
        AndroidView(
            factory = { map },
            update = { mapView ->
                coroutineScope.launch {
                    mapView.getMapAsync { loadedMap ->
                        googleMap.value = loadedMap
                        loadedMap.moveCamera(CameraUpdateFactory.newLatLng(cameraPosition))
                    }
                }
            }
        )
        // marker drawn over the center of the map
        Spacer(
            modifier = Modifier
                .align(Alignment.Center)
                .size(100.dp)
                .padding(42.dp)
                .background(Color.White, CircleShape)
                .padding(2.dp)
                .background(MaterialTheme.colors.primary, CircleShape)
        )
        // Drawn last, so it sits above the map and receives taps, which makes the whole preview
        // one click target.
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(20.dp))
                .clickable {
                    onClick()
                }
        )
    }
}

/**
 * Shows an eye icon with the order's view count, and the status Tag pushed to the right by the
 * weighted text. The isClient parameter is not read.
 */
@Composable
fun OrderStatusView(order: Order, isClient: Boolean = true) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_eye),
            contentDescription = null,
            tint = MaterialTheme.colors.surfaceVariant
        )
        Text(
            text = order.viewsCount.toString(),
            fontSize = 13.sp,
            color = MaterialTheme.colors.getLabelSecondary(),
            modifier = Modifier
                .weight(weight = 1f)
                .padding(start = 4.dp)
        )
        Tag(
            status = order.status,
        )
    }
}
