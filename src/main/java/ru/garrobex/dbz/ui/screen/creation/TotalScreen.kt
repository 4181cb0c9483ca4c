/*
 * Shows a summary of an order before it is published, or of an existing order being edited, and
 * leaves all navigation to the caller through callbacks. The order is read from
 * viewModel.currentOrder as Compose state. The edit flag picks one of two layouts. In draft mode
 * the screen has a toolbar, a support card, a floating publish button and bottom-sheet date and
 * time pickers. In edit mode it has a status header and a delete button, loads the order's images
 * from the server, and hands date and time clicks to onDate and onTime. Date intervals, time range
 * and the any-date flag are kept in local remembered state, seeded from the order once and then
 * written by the pickers, which also pass each change to the view model.
 */
package ru.garrobex.dbz.ui.screen.creation

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.gson.Gson
import info.dombezzabot.client.R
import kotlinx.coroutines.launch
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.data.SubCategory
import ru.brisarex.dbz.data.Task
import ru.brisarex.dbz.ui.DescriptionView
import ru.brisarex.dbz.ui.OrderScreenTitleView
import ru.brisarex.dbz.ui.PhotosTotalView
import ru.brisarex.dbz.ui.SubCategoryView
import ru.brisarex.dbz.ui.TaskView
import ru.brisarex.dbz.ui.WhenOrderView
import ru.brisarex.dbz.ui.WhereOrderView
import ru.brisarex.dbz.ui.base.BaseButton
import ru.brisarex.dbz.ui.base.ButtonWithProgress
import ru.brisarex.dbz.ui.base.LargeToolbar
import ru.brisarex.dbz.ui.base.Separator
import ru.brisarex.dbz.ui.screen.order.OrderStatusView
import ru.brisarex.dbz.ui.theme.BlueLight
import ru.brisarex.dbz.ui.theme.Primary
import ru.brisarex.dbz.ui.theme.Red
import ru.brisarex.dbz.ui.theme.separatorLightColor
import ru.brisarex.dbz.utils.DateRangePicker
import ru.brisarex.dbz.utils.TimeRangePicker
import ru.brisarex.dbz.utils.extensions.noRippleClickable
import ru.brisarex.dbz.utils.extensions.toBeautyNumber
import ru.brisarex.dbz.viewmodels.BaseOrderViewModel.Picture
import timber.log.Timber

/**
 * Every action leaves through a callback, so the caller decides where each tap goes; onDate and
 * onTime default to doing nothing and are called only in edit mode.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TotalScreen(
    onBack: () -> Unit,
    onEdit: () -> Unit,
    onDescription: (description: String) -> Unit,
    viewModel: OrderViewModel,
    isOrderDetails: Boolean,
    onPrice: (task: Task) -> Unit,
    onPhoto: (picture: Picture) -> Unit,
    onPhotos: () -> Unit,
    onTaskEdit: (task: Task) -> Unit,
    onLocation: () -> Unit,
    onNext: () -> Unit,
    onSupport: (username: String) -> Unit,
    onPriceEditClick: () -> Unit,
    edit: Boolean = false,
    onDelete: () -> Unit,
    onDate: () -> Unit = {
    },
    onTime: () -> Unit = {
    }
) {
    val currentOrder = viewModel.currentOrder.collectAsState()
    // The order's own comment wins unless it is null or empty, in which case the view model's
    // orderDescription is used; for example a comment of "" falls back to
    // viewModel.orderDescription.
    var orderDescription = currentOrder.value?.comment?.let {
        if (it.isNotEmpty()) {
            it
        } else {
            viewModel.orderDescription
        }
    } ?: viewModel.orderDescription
    // Rejecting HalfExpanded together with skipHalfExpanded keeps the sheet moving only between
    // Hidden and Expanded; both sheets are shown only in draft mode.
    val dateSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
        skipHalfExpanded = true
    )
    val timeSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
        skipHalfExpanded = true
    )
    // show() on a sheet state is a suspend call, so click handlers launch it in this
    // composition-bound scope.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val orderRemoteImages = viewModel.orderImagesResponse.collectAsState()
    // With the Unit key this runs once while the screen stays in composition; if the order id is
    // still null at that moment, the images are not requested again. Results arrive through
    // orderImagesResponse, which is collected above.
    if (edit) {
        LaunchedEffect(Unit) {
            if (currentOrder.value?.id != null) {
                viewModel.getImages(currentOrder.value?.id, false)
            }
        }
    }
    // These three remember blocks have no keys, so they copy the order's values only at first
    // composition; later emissions of currentOrder do not reset them, and only the picker results
    // below change them.
    val dateIntervalsState = remember {
        mutableStateOf<List<Pair<Long, Long>>>(currentOrder.value?.dateIntervals ?: ArrayList())
    }
    val timeIntervals = remember {
        mutableStateOf(currentOrder.value?.fromToMinutes)
    }
    val anyDate = remember {
        mutableStateOf(currentOrder.value?.anyDates ?: false)
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top
    ) {
        val orderSubCategories: List<SubCategory>? = viewModel.getSubCategoryList(true).collectAsState().value
        val finalTaskSubCategories = orderSubCategories
        Modifier.padding(horizontal = 16.dp)
        // In draft mode the extra 85.dp of bottom padding lets the last item scroll clear of the
        // publish button that overlays the bottom of the Box; edit mode has no such button.
        val scrollModifier = if (!edit) {
            Modifier
                .verticalScroll(rememberScrollState())
                .padding(top = 8.dp, bottom = 85.dp)
        } else {
            Modifier
                .verticalScroll(rememberScrollState())
                .padding(top = 8.dp)
        }
        Timber.v("finalTaskSubCategories: ${Gson().toJson(finalTaskSubCategories)}")
        Timber.v("orderRemoteImages: ${orderRemoteImages.value}")
        // Insets padding for the system bars is added here only when isOrderDetails is false.
        val boxModifier = Modifier
            .fillMaxSize()
            .then(
                if (!isOrderDetails) {
                    Modifier.systemBarsPadding()
                } else Modifier
            )
        Box(modifier = boxModifier) {
            Column(
                modifier = scrollModifier,
                verticalArrangement = Arrangement.Top
            ) {
                // Draft mode opens with a titled toolbar and a back action; edit mode shows the
                // order's status instead, and shows nothing there if the order is null.
                if (!edit) {
                    LargeToolbar(stringResource(R.string.information_about_order), onBack, 28.sp, fontWeight = FontWeight.SemiBold)
                    Spacer(modifier = Modifier.height(8.dp))
                } else {
                    currentOrder.value?.let { OrderStatusView(it, true) }
                    Spacer(modifier = Modifier.height(16.dp))
                }
                Text(
                    text = stringResource(R.string.average_price),
                    fontSize = 16.sp,
                    color = MaterialTheme.colors.onBackground,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(start = 16.dp)
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The volume-unknown check comes from the order when isOrderDetails is true and
                // from the draft otherwise. When it is true, the average price reads as by
                // agreement and the whole your-price block below is skipped.
                val byAgreement = if (isOrderDetails) viewModel.orderWorksVolumeUnknown() else viewModel.orderDraftWorksVolumeUnknown()
                Text(
                    text = if (!byAgreement) stringResource(
                        R.string.response_price_from_template,
                        (currentOrder.value?.price ?: 0).toBeautyNumber(), "₽"
                    ) else stringResource(R.string.average_price_by_agreement),
                    fontSize = 18.sp,
                    color = MaterialTheme.colors.onBackground,
                    fontWeight = FontWeight.Normal,
                    modifier = Modifier.padding(start = 16.dp)
                )
                if (!byAgreement) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = stringResource(R.string.your_price),
                        fontSize = 16.sp,
                        color = MaterialTheme.colors.onBackground,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier
                            .padding(start = 16.dp)
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // A non-zero customerPrice in the view model wins; a zero falls back to the
                    // order's customerPrice, then to 0. For example, view model 0 and order 1500
                    // shows 1500.
                    val price = if (viewModel.customerPrice.value == 0) currentOrder.value?.customerPrice ?: 0 else viewModel.customerPrice.value
                    Text(
                        text = stringResource(
                            R.string.response_price_template,
                            price.toBeautyNumber(), "₽"
                        ),
                        fontSize = 18.sp,
                        color = Primary,
                        fontWeight = FontWeight.Normal,
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .noRippleClickable {
                                onPriceEditClick()
                            }
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                Separator(color = MaterialTheme.colors.separatorLightColor, thickness = 12.dp)
                Spacer(modifier = Modifier.height(8.dp))
                // The target header's edit action simply forwards to onEdit.
                OrderScreenTitleView(stringResource(R.string.target), { onEdit() }, Modifier.padding(horizontal = 16.dp))

                // One SubCategoryView is drawn per distinct subcategory id, in the order tasks
                // first reference it, and the matching tasks are listed under it; tasks with no
                // subcategory create no heading of their own.
                currentOrder.value?.let {
                    it.tasks.mapNotNull { task -> task.subcategory }.distinctBy { subCategory -> subCategory.id }.forEach { subCategory: SubCategory ->
                        SubCategoryView(subCategory, null, true)
                        Separator(startIndent = 60.dp)
                        Column(
                            verticalArrangement = Arrangement.Top,
                            modifier = Modifier.padding(start = 16.dp)
                        ) {
                            // Tasks of this subcategory, recomputed when the order's tasks change
                            val subCategoryTasks = remember(it.tasks, subCategory.id) {
                                it.tasks.filter { filterTask ->
                                    filterTask.subcategory?.id == subCategory.id
                                }
                            }
                            // taskAmount is avgPrice times amount, or 1 when amount is null; for
                            // example amount 3 and avgPrice 500 give 1500.
                            subCategoryTasks.forEach { task ->
                                TaskView(
                                    task,
                                    true,
                                    null,
                                    onPrice,
                                    null,
                                    topPadding = 19.dp,
                                    taskAmount = task.amount?.let { amount ->
                                        task.avgPrice * amount
                                    } ?: 1
                                )
                            }
                        }
                    }
                }
                Timber.v("orderId: ${currentOrder.value?.id}")
                Timber.v("orderDesc: $orderDescription")
                Separator(color = MaterialTheme.colors.separatorLightColor, thickness = 12.dp)
                // Remembered without a key, so the address is fixed at first composition and
                // becomes "" when the order or its address is null.
                val orderAddress: String = remember { currentOrder.value?.address ?: "" }
                Spacer(modifier = Modifier.height(16.dp))
                // The click hands over the resolved description, so the editor opens with the same
                // text that is shown.
                DescriptionView(orderDescription) {
                    onDescription(orderDescription)
                }
                Spacer(modifier = Modifier.height(8.dp))
                Separator(color = MaterialTheme.colors.separatorLightColor, thickness = 12.dp)
                Spacer(modifier = Modifier.height(8.dp))
                // Edit mode lists server images and wraps a tapped one into a Picture built from
                // its id and url before calling onPhoto. Draft mode lists the view model's local
                // images with null entries removed.
                if (edit) {
                    PhotosTotalView(orderRemoteImages.value, onImageClick = { image: ru.brisarex.dbz.data.models.response.Image ->
                        onPhoto(Picture(image.id, url = image.url))
                    }, onClick = {
                        onPhotos()
                    })
                } else {
                    PhotosTotalView(viewModel.orderImages.filterNotNull(), onImageClick = { picture: Picture ->
                        onPhoto(picture)
                    }, onClick = {
                        onPhotos()
                    })
                }
                Spacer(modifier = Modifier.height(8.dp))
                Separator(color = MaterialTheme.colors.separatorLightColor, thickness = 12.dp)
                Spacer(modifier = Modifier.height(8.dp))
                WhereOrderView(onLocation = onLocation, orderAddress)
                Spacer(modifier = Modifier.height(8.dp))
                Separator(color = MaterialTheme.colors.separatorLightColor, thickness = 12.dp)
                // In edit mode the date and time taps go to the caller's onDate and onTime; in
                // draft mode they open this screen's own bottom sheets.
                WhenOrderView(
                    dateIntervalsState.value,
                    timeIntervals.value,
                    onDate = {
                        if (edit) {
                            onDate()
                        } else {
                            coroutineScope.launch {
                                dateSheetState.show()
                            }
                        }
                    },
                    onTime = {
                        if (edit) {
                            onTime()
                        } else {
                            coroutineScope.launch {
                                timeSheetState.show()
                            }
                        }
                    },
                    anyDates = anyDate.value
                )
                // The footer depends on the mode: draft mode shows the support card, and edit mode
                // shows a red delete button wired to onDelete.
                if (!edit) {
                    Separator(color = MaterialTheme.colors.separatorLightColor, thickness = 12.dp)
                    Spacer(modifier = Modifier.height(16.dp))
                    SupportView(onSupport)
                } else {
                    Spacer(modifier = Modifier.height(16.dp))
                    BaseButton(text = stringResource(R.string.delete), onClick = onDelete, backgroundColor = Red)
                }
            }
            // The first callback given to publishOrder navigates on through onNext. The second
            // calls endProgress so the button stops showing progress.
            if (!edit) {
                ButtonWithProgress(
                    text = stringResource(id = R.string.publish_order),
                    onClick = { endProgress ->
                        viewModel.publishOrder({
                            onNext()
                        }, {
                            endProgress()
                        })
                    },
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 16.dp)
                )
            }
        }
    }
    // The pickers are placed after the Column so their sheets draw over the whole screen.
    // Intervals whose start is null are dropped: (5, null) becomes (5, 5), and (null, 7) is
    // removed. The local state is updated before updateDates, and endProgress is passed to the
    // view model.
    if (!edit) {
        DateRangePicker(
            sheetState = dateSheetState,
            scope = coroutineScope,
            selectedIntervals = dateIntervalsState.value,
            minTime = System.currentTimeMillis(),
            anyDates = anyDate.value,
            result = { intervals, isAnyDate, endProgress ->
                // An interval without an end is the single day of its start.
                val list = intervals.mapNotNull { (start, end) -> start?.let { it to (end ?: it) } }
                dateIntervalsState.value = list
                viewModel.updateDates(list, isAnyDate, endProgress)
                anyDate.value = isAnyDate
            }
        )
        // When no time range is set yet, the picker starts from Pair(0, 0). Each result is stored
        // locally first and then sent to updateTime together with endProgress.
        TimeRangePicker(
            sheetState = timeSheetState,
            scope = coroutineScope,
            30,
            timeIntervals.value ?: Pair(0, 0),
            result = { time, endProgress ->
                timeIntervals.value = time
                viewModel.updateTime(
                    timeMinutes = time,
                    endProgress
                )
            }
        )
    }
}

/**
 * Draws a light-blue rounded card with an icon, a title and a three-part help text whose middle
 * part is semibold. A tap anywhere on the text, not only on the bold part, calls onSupport with
 * the support_telegram string resource.
 */
@Composable
fun SupportView(onSupport: (String) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(BlueLight, RoundedCornerShape(16.dp))
    ) {
        // contentDescription is null, so accessibility services treat the icon as decorative.
        Image(
            painter = painterResource(R.drawable.ic_settings_support),
            contentDescription = null,
            modifier = Modifier.padding(top = 18.dp)
        )
        Spacer(modifier = Modifier.width(13.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, end = 16.dp, bottom = 16.dp)
        ) {
            androidx.compose.material3.Text(
                text = stringResource(R.string.need_help),
                color = MaterialTheme.colors.onBackground,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The link is read here, outside the annotated-string builder, so the click handler
            // below can use it.
            val telegramLink = stringResource(R.string.support_telegram)
            // The parts are joined with single spaces, and only the second one gets the SemiBold
            // span.
            val supportText = buildAnnotatedString {
                append(stringResource(R.string.support_template_1))
                append(" ")
                withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                    append(stringResource(R.string.support_template_2))
                }
                append(" ")
                append(stringResource(R.string.support_template_3))
            }
            ClickableText(text = supportText) {
                onSupport(telegramLink)
            }
        }
    }
}
