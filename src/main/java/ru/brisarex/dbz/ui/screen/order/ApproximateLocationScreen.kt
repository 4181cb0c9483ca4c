/*
 * Shows an order's position on a map under a toolbar, with a round button for the user's own
 * location. Once the map and the order are both available, the order's category icon is loaded
 * with Coil. The loaded image is drawn into a circular badge bitmap with IconGenerator. A marker
 * is then placed using that badge, and when isPrecise is false a translucent circle is drawn as
 * well. The marker and circle are kept in remembered state, so a second one is not added while the
 * first is stored. The location button asks for fine location permission if it is missing, then
 * sets the flag handed to MapViewContainer.
 */
package ru.brisarex.dbz.ui.screen.order

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.request.ImageRequest
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.ui.IconGenerator
import info.dombezzabot.client.R
import ru.brisarex.dbz.ui.MapViewContainer
import ru.brisarex.dbz.ui.base.Toolbar
import ru.brisarex.dbz.utils.rememberMapViewWithLifecycle
import ru.brisarex.dbz.utils.toDp
import ru.brisarex.dbz.viewmodels.BaseOrderViewModel

/**
 * isPrecise selects both the toolbar title and whether the area circle is drawn: true gives the
 * address title and no circle, false gives the approximate-location title plus the circle.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ApproximateLocationScreen(
    onBack: () -> Unit,
    viewModel: BaseOrderViewModel,
    isPrecise: Boolean = true
) {
    val mapView = rememberMapViewWithLifecycle()
    // Set to true by the location button and passed to MapViewContainer; nothing in this screen
    // sets it back to false.
    val isLocationClicked = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Remembered so a single generator is reused for every badge; each badge replaces its content
    // view before makeIcon runs.
    val iconGenerator = remember { IconGenerator(context) }
    val locationPermissionState =
        rememberPermissionState(android.Manifest.permission.ACCESS_FINE_LOCATION)
    // May be null; the map then opens on the fallback coordinates below, and the order block adds
    // no marker or circle.
    val currentOrder = viewModel.currentOrder.collectAsState()
    // Non-null once a marker has been added; createMarkers checks it so later calls do not stack
    // extra markers.
    val currentMarker = remember { mutableStateOf<Marker?>(null) }
    // Non-null once the area circle exists, so the circle is added at most once while this state
    // is remembered.
    val currentCircle = remember { mutableStateOf<Circle?>(null) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Toolbar(
            title = stringResource(if (isPrecise) R.string.address else R.string.approximate_location),
            backClickListener = onBack
        )

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Coordinates are passed as strings, so the fallbacks are strings too; they apply
            // whenever the order or its field is null.
            val lat = currentOrder.value?.lat ?: "54.7384276"
            val lon = currentOrder.value?.lon ?: "55.9496961"
            MapViewContainer(
                map = mapView,
                latitude = lat,
                longitude = lon,
                permissionState = locationPermissionState,
                isLocationClicked = isLocationClicked
            ) { googleMap ->
                googleMap?.let { map ->
                    currentOrder.value?.let { order ->
                        val markersOptions = listOf(order)

                        // Called once all marker icons have been loaded
                        fun createMarkers(markerOptions: List<MarkerOptions>) {
                            // Approximate location: draw the area circle once
                            if (!isPrecise && currentCircle.value == null) {
                                // Reads the order from state again instead of the captured one;
                                // the circle has a 300.0 metre radius, a fill colour and no
                                // visible stroke.
                                val circlePosition = currentOrder.value!!.location()
                                val circleOptions = CircleOptions().center(circlePosition)
                                    .strokeColor(Color.TRANSPARENT).fillColor(Color.parseColor("#334BB56F")).strokeWidth(0f).radius(300.0)
                                val circle = map.addCircle(circleOptions)
                                currentCircle.value = circle
                            }
                            // Add new placemarks
                            markerOptions.forEach {
                                // Adds a marker only while none is stored; if addMarker returns
                                // null, the state stays null.
                                currentMarker.value?: run {
                                    val marker = map.addMarker(it)
                                    marker?.let { m ->
                                        currentMarker.value = m
                                    }
                                }
                            }
                        }

                        fun trySucceed(
                            bitmapMap: HashMap<String, Drawable?>,
                            imageSet: HashSet<String>
                        ) {
                            // Markers are built only once every unique URL has an entry. A failed
                            // load stores null, so it still counts and can't stall the others. If
                            // the order has no category icon, no request is made and this is
                            // called directly, so the marker uses the default icon.
                            if (bitmapMap.size == imageSet.size) {
                                // Keyed by image URL, the same key the order's category icon
                                // supplies when the marker options are built.
                                val iconsMap = mutableMapOf<String, BitmapDescriptor>()
                                // A failed load leaves a null drawable here, so its badge shows
                                // only the circle background.
                                bitmapMap.forEach { (key, value) ->
                                    val layout = FrameLayout(context)

                                    // The circle drawable keeps its natural size, and the 28dp
                                    // icon is placed 14dp in from its top and left edges over it.
                                    val iconBack = ImageView(context)
                                    val iconBackLayoutParams = FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.WRAP_CONTENT,
                                        FrameLayout.LayoutParams.WRAP_CONTENT,
                                    )
                                    iconBack.layoutParams = iconBackLayoutParams
                                    iconBack.setImageResource(R.drawable.circle)
                                    val iconImage = ImageView(context)
                                    val iconImageLayoutParams =
                                        FrameLayout.LayoutParams(28.toDp(), 28.toDp())
                                    iconImageLayoutParams.setMargins(14.toDp(), 14.toDp(), 0, 0)
                                    iconImage.layoutParams = iconImageLayoutParams
                                    iconImage.setImageDrawable(value)

                                    layout.addView(iconBack)
                                    layout.addView(iconImage)

                                    // Clears IconGenerator's default speech-bubble background, so
                                    // only the badge layout appears in the bitmap.
                                    iconGenerator.setBackground(null)
                                    iconGenerator.setContentView(layout)

                                    // Measures, lays out and draws the layout into a transparent bitmap.
                                    val r: Bitmap = iconGenerator.makeIcon()
                                    iconsMap[key] = BitmapDescriptorFactory.fromBitmap(r)
                                }

                                val markersList = mutableListOf<MarkerOptions>()
                                markersOptions.forEach { model ->
                                    val options = MarkerOptions()
                                    // An order without a category icon looks up nothing here, and
                                    // the marker keeps the default icon.
                                    options.icon(iconsMap[model.category?.icon])
                                    options.position(model.location())
                                    // Centres the bitmap horizontally and puts the map point 88%
                                    // of the way down it, near the bottom of the badge.
                                    options.anchor(0.5f, 0.88f)
                                    markersList.add(options)
                                }

                                createMarkers(markersList)
                            }
                        }

                        // Example: one icon URL gives a set of size 1 while the map holds 0
                        // entries, so trySucceed waits; after onSuccess stores the drawable, both
                        // sizes are 1 and the markers are built.
                        val imageLinks = markersOptions.mapNotNull { it.category?.icon }
                        val imageUrlsSet = HashSet(imageLinks)
                        val map: HashMap<String, Drawable?> = HashMap()
                        if (imageUrlsSet.isEmpty()) trySucceed(map, imageUrlsSet)

                        // Each request is sized at 28dp, matching the ImageView that will show the
                        // result.
                        imageUrlsSet.forEach { url ->
                            val request = ImageRequest.Builder(context)
                                .data(url)
                                .size(28.toDp())
                                .target(
                                    onStart = { placeholder ->
                                    },
                                    onSuccess = { result: Drawable ->
                                        map[url] = result
                                        trySucceed(map, imageUrlsSet)
                                    },
                                    onError = { error ->
                                        println(error)
                                        map[url] = null
                                        trySucceed(map, imageUrlsSet)
                                    }
                                )
                                .build()

                            // Hardware bitmaps can't be drawn onto the software canvas that
                            // IconGenerator renders into, so hardware bitmaps are turned off for
                            // these loads.
                            ImageLoader.Builder(context)
                                .allowHardware(false)
                                .build()
                                .enqueue(request)
                        }


                    }


                }
            }

            // The flag is set even when a permission request is launched, so it becomes true
            // before the user answers.
            LocationButton(
                onClick = {
                    if (!locationPermissionState.status.isGranted) {
                        locationPermissionState.launchPermissionRequest()
                    }
                    isLocationClicked.value = true
                },
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(10.dp)
            )
        }

    }
}

/**
 * Every parameter has a default, which lets the preview render the button without arguments; the
 * click is handled by the whole circular surface.
 */
@Composable
@Preview
fun LocationButton(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    Surface(
        shape = CircleShape,
        color = MaterialTheme.colors.background,
        elevation = 4.dp,
        modifier = modifier.clickable { onClick() }
    ) {
        Icon(
            painterResource(R.drawable.ic_current_location),
            "current location button",
            tint = MaterialTheme.colors.primary,
            modifier = Modifier
                .padding(5.dp)
        )
    }
}
