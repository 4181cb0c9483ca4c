/*
 * Lets the user pick an order address with a map whose centre pin sits behind a bottom sheet that
 * holds the address search. When the sheet is collapsed, it shows a tap overlay on the search
 * field, a hint row and the submit button. When it is expanded, it lists saved addresses or
 * suggestions from OrderViewModel. The search text is the view model's own state, so the search
 * field, the button's enabled check and the list content all read and write the same value. The
 * map holder starts null and is passed both to MapReady and to AddressColumnContent.
 * PreviousAddress draws one saved-address row with select and delete actions.
 */
package ru.garrobex.dbz.ui.screen.creation

import android.Manifest
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.permissions.rememberPermissionState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import info.dombezzabot.client.R
import kotlinx.coroutines.launch
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.data.Repository
import ru.brisarex.dbz.ui.MapViewContainer
import ru.brisarex.dbz.ui.base.BaseImage
import ru.brisarex.dbz.ui.base.ButtonWithProgress
import ru.brisarex.dbz.ui.base.ImeAvoidingColumn
import ru.brisarex.dbz.ui.base.SearchView
import ru.brisarex.dbz.ui.base.Toolbar
import ru.brisarex.dbz.ui.theme.BlueLight
import ru.brisarex.dbz.ui.theme.Shapes
import ru.brisarex.dbz.ui.theme.surfaceVariant
import ru.brisarex.dbz.utils.rememberMapViewWithLifecycle
import ru.brisarex.dbz.viewmodels.ProfileViewModel

/**
 * isFromTotal picks the submit button's label and is passed, with both callbacks, to the submit
 * handler; the two callbacks default to doing nothing.
 */
@ExperimentalMaterialApi
@Composable
@ExperimentalComposeUiApi
fun AddressScreen(
    backClickListener: () -> Unit = {},
    viewModel: OrderViewModel,
    profileViewModel: ProfileViewModel,
    isFromTotal: Boolean,
    onNext: () -> Unit = {},
) {
    // The remembered value is a reference to the view model's state object, so text survives
    // recomposition and stays readable by the view model after this screen leaves.
    val searchString = remember {
        viewModel.searchAddressString
    }
    val scaffoldState = rememberBottomSheetScaffoldState()
    val coroutineScope = rememberCoroutineScope()

    val focusRequester = remember { FocusRequester() }

    val keyboard = LocalSoftwareKeyboardController.current
    // Keyed on Unit, so it is set up once per entry into composition; on disposal it hides the
    // soft keyboard so it does not stay open over the next screen.
    DisposableEffect(Unit) {
        onDispose { keyboard?.hide() }
    }

    // The same permission state goes to the toolbar's location handler and to the map container.
    val locationPermissionsState =
        rememberPermissionState(permission = Manifest.permission.ACCESS_FINE_LOCATION)
    // Starts false and is shared by the location button handler and the map container.
    val isLocationClicked = remember { mutableStateOf(false) }

    // Used only as the fallback source of the pin's category icon when the order has no category.
    val categories = viewModel.getCategoryList(false).collectAsState()

    val suggestions = viewModel.suggestions.collectAsState()

    val mapView = rememberMapViewWithLifecycle()
    // Stays null until the map is ready.
    val map = remember { mutableStateOf<GoogleMap?>(null) }

    // Runs on every recomposition, but the repository is read only while the list is empty, so a
    // list that later becomes empty is read again.
    if (viewModel.savedAddresses.value.isEmpty())
        viewModel.savedAddresses.value = Repository.getSavedAddresses()
    val savedAddresses = viewModel.savedAddresses.collectAsState()

    val order = viewModel.currentOrder.collectAsState()
    val context = LocalContext.current
    val profile = profileViewModel.getProfile(false).collectAsState()

    // address serves as both the toolbar title and the search hint; invalidAddress goes to the
    // submit handler.
    val address = stringResource(id = R.string.address)
    val invalidAddress = stringResource(id = R.string.invalid_address)
    // Sheet gestures are turned off, so the sheet only expands or collapses from code: the search
    // action, the tap overlay and the cancel action.
    BottomSheetScaffold(
        sheetContent = {
            // Taller than the peek height, so the sheet has an expanded state to open to.
            Column(
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = 237.dp)
                    .padding(horizontal = 0.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.Top
            ) {
                Box(Modifier.fillMaxWidth()) {
                    SearchView(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .height(36.dp),
                        searchString = searchString,
                        hint = remember { mutableStateOf(TextFieldValue(address)) },
                        needCancel = scaffoldState.bottomSheetState.isExpanded,
                        onCancel = CollapseBottomSheet(coroutineScope, scaffoldState),
                        onSearch = {
                            coroutineScope.launch {
                                // The guard avoids calling expand again when the sheet is already
                                // open.
                                if (scaffoldState.bottomSheetState.isCollapsed)
                                    scaffoldState.bottomSheetState.expand()
                            }
                        },
                        focusRequester = focusRequester
                    )
                    // While collapsed, a box the size of the search field covers it and catches
                    // taps, so the first tap opens the full search instead of typing into the
                    // short sheet.
                    if (scaffoldState.bottomSheetState.isCollapsed) {
                        val keyboard = LocalSoftwareKeyboardController.current
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                                .clip(Shapes.medium)
                                .height(36.dp)
                                .clickable {
                                    // Focus comes first so the keyboard that is then shown
                                    // attaches to the search field; the expand call needs a
                                    // coroutine because it is a suspending animation.
                                    focusRequester.requestFocus()
                                    keyboard?.show()
                                    coroutineScope.launch {
                                        scaffoldState.bottomSheetState.expand()
                                    }
                                })
                    }
                }

                // The collapsed sheet shows the hint and the submit button, and the expanded sheet
                // shows the address list, capped at 85% of the height.
                if (scaffoldState.bottomSheetState.isCollapsed) {
                    Column(Modifier, verticalArrangement = Arrangement.Top) {
                        Row(
                            Modifier
                                .padding(16.dp)
                                .background(BlueLight, shape = RoundedCornerShape(10.dp))
                                .padding(top = 3.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painterResource(id = R.drawable.ic_info),
                                contentDescription = null
                            )
                            Spacer(modifier = Modifier.width(5.dp))
                            Text(
                                text = stringResource(id = R.string.address_explanation),
                                color = Color.Black,
                                fontSize = 15.sp,
                            )
                        }
                        // Enabled only when the text is not blank and differs from the address
                        // string that is also passed as the hint. For example, a field holding
                        // exactly that text counts as empty.
                        ButtonWithProgress(
                            text = stringResource(id = if (isFromTotal) R.string.next else R.string.move_to_comment),
                            onClick = AddressSubmitHandler(viewModel, context, isFromTotal, backClickListener, onNext, invalidAddress),
                            modifier = Modifier.padding(top = 3.dp, bottom = 16.dp),
                            enabled = searchString.value.text.isNotBlank() && searchString.value.text != stringResource(
                                id = R.string.address
                            )
                        )
                    }
                } else ImeAvoidingColumn(Modifier.fillMaxWidth().fillMaxHeight(0.85f)) {
                    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
                        // Saved addresses while the search is empty, suggestions once text is typed.
                        with(AddressColumnContent(searchString, savedAddresses, map, coroutineScope, scaffoldState, keyboard, viewModel, suggestions)) {
                            // Content is called with AddressColumnContent as its receiver and gets
                            // the search text, saved addresses, suggestions, map, scaffold state
                            // and keyboard.
                            Content()
                        }
                    }
                }
            }
        },
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        scaffoldState = scaffoldState,
        sheetGesturesEnabled = false,
        sheetShape = RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp),
        sheetBackgroundColor = MaterialTheme.colors.background,
        sheetPeekHeight = 236.dp,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
        ) {
            Toolbar(
                title = address,
                backClickListener = backClickListener,
                rightIcon = R.drawable.ic_location,
                rightClickListener = LocationButtonClick(locationPermissionsState, isLocationClicked))

            // The bottom padding is the peek height minus the sheet's 15dp corner radius, so 236 -
            // 15 = 221dp, which keeps the map's centre above the collapsed sheet.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 236.dp - 15.dp)
                    .height(LocalConfiguration.current.screenHeightDp.dp)
            ) {
                // Falls back to fixed coordinates when neither the order nor the profile city has a location
                MapViewContainer(
                    mapView,
                    order.value?.lat ?: profile.value?.city?.lat ?: "54.7384276",
                    order.value?.lon ?: profile.value?.city?.lon ?: "55.9496961",
                    permissionState = locationPermissionsState,
                    isLocationClicked = isLocationClicked,
                    onMapReady = MapReady(map, viewModel, context)
                )
                // Centred over the map so the pin marks the camera target; the 10dp bottom padding
                // enlarges the box below its content, which lifts the pin image 5dp above the
                // exact centre.
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(bottom = 10.dp)
                ) {
                    Image(painterResource(id = R.drawable.ic_placemark), contentDescription = null)
                    // Takes the order's category icon first, then the icon of the category whose
                    // id equals viewModel.categoryId, and passes null if neither exists; the 14dp
                    // padding and 28dp size place it inside the pin graphic.
                    BaseImage(
                        url = order.value?.category?.icon ?: categories.value.find { it.id == viewModel.categoryId }?.icon,
                        Modifier
                            .padding(14.dp)
                            .size(28.dp),
                        null, null, false
                    )
                }
            }
        }
    }
}

/**
 * One saved-address row where the whole row triggers onClick; the defaults let the preview draw it
 * without arguments.
 */
@Composable
@Preview
fun PreviousAddress(
    address: String = "Zaki Validi", onClick: () -> Unit = {},
    onDelete: () -> Unit = {}
) {
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(start = 16.dp, top = 6.dp, end = 6.dp), verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_time),
            contentDescription = null,
            tint = MaterialTheme.colors.surfaceVariant
        )
        // A weight of 1f lets the text take all the width left between the two icons, so long
        // addresses do not push the delete icon off the row.
        Text(
            text = address,
            modifier = Modifier
                .padding(start = 8.dp)
                .weight(1f), fontSize = 14.sp
        )
        // The delete icon has its own clickable, nested inside the row's, so tapping it calls
        // onDelete and not onClick; because clickable comes before padding, the 10dp on each side
        // belongs to the tappable area.
        Icon(painter = painterResource(id = R.drawable.outline_close_24), contentDescription = null, modifier = Modifier.clickable(onClick = onDelete).padding(10.dp), tint = MaterialTheme.colors.surfaceVariant)
    }
}
