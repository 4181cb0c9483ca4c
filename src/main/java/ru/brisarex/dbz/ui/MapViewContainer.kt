/*
 * Jetpack Compose UI pieces for a map screen: a small star-count label, a wrapper that hosts an
 * existing Google MapView, and camera helpers. MapViewContainer centers the map on the given
 * coordinates once the map is ready. When location permission is granted, it keeps the device
 * position current through the fused location provider. When the shared isLocationClicked flag is
 * set, it jumps the camera to that position and then clears the flag. Camera moves go through the
 * GoogleMap kept in state, so they only take effect after getMapAsync has delivered it.
 */
package ru.brisarex.dbz.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import info.dombezzabot.client.R
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

/**
 * Shows a star icon, a 3 dp gap and the count with a plus sign, so 5 renders as "+5".
 */
@Composable
fun FilterStarView(
    stars: Int,
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_star_20),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.width(3.dp))
        Text(
            text = "+$stars",
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            color = MaterialTheme.colors.onBackground
        )
    }
}

/**
 * The caller owns the MapView and its lifecycle; this composable only attaches it and drives its
 * camera.
 */
@SuppressLint("MissingPermission")
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun MapViewContainer(
    map: MapView,
    latitude: String,
    longitude: String,
    permissionState: PermissionState,
    isLocationClicked: MutableState<Boolean>,
    onMapReady: (GoogleMap) -> Unit = {},
) {
    // Coordinates that fail to parse fall back to 0.0 each on their own
    val latLng = remember(latitude, longitude) {
        val lat = latitude.toDoubleOrNull()
        val lng = longitude.toDoubleOrNull()
        LatLng(lat ?: 0.0, lng ?: 0.0)
    }

    // Stays null until getMapAsync calls back, so camera moves before that are skipped by the safe
    // call.
    val googleMap = remember { mutableStateOf<GoogleMap?>(null) }
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val locationProvider = remember { LocationServices.getFusedLocationProviderClient(context) }
    val lastLocation = remember { mutableStateOf<LatLng?>(null) }

    val isMoved = remember { mutableStateOf(false) }

    AndroidView(factory = {
        map
    }, update = { mapView ->
        coroutineScope.launch {
            // The update block runs again on recomposition, so each run asks for the map again and
            // snaps the camera back to the given coordinates.
            mapView.getMapAsync { readyMap ->
                googleMap.value = readyMap
                readyMap.uiSettings.isMyLocationButtonEnabled = false
                isMoved.value = false
                onMapReady(readyMap)
                readyMap.zoomToLocation(latLng)
            }
        }
    })

    if (permissionState.status.isGranted) {
        // The key changes when the last fix changes or when the click flag toggles. For a fix with
        // hash h, the key is h without a click and h+1 with one, so a click restarts the effect.
        val flag = lastLocation.value.hashCode() + if (isLocationClicked.value) 1 else 0
        LaunchedEffect(
            flag
        ) {
            // A click made before any fix is known leaves the flag set, so the camera moves once a
            // fix arrives.
            if (isLocationClicked.value && lastLocation.value != null) {
                googleMap.value?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        lastLocation.value!!,
                        17f
                    )
                )
                // Clearing the flag lets the next click change the key again.
                isLocationClicked.value = false
            }
        }

        // The Unit key starts this once while permission is granted. Losing permission removes it
        // from composition, which cancels it.
        LaunchedEffect(Unit) {
            // Seeds the position from the last known fix before periodic updates arrive; a null
            // result leaves it null.
            locationProvider.lastLocation.addOnCompleteListener { task ->
                lastLocation.value = task.result?.let { LatLng(it.latitude, it.longitude) }
            }

            // Asks for high-accuracy fixes about every 3 s, at most every 1 s, and only after 10 m
            // of movement.
            val locationRequest = LocationRequest.create().apply {
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                interval = 3000
                fastestInterval = 1000
                smallestDisplacement = 10f
            }

            val locationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    locationResult.lastLocation?.let {
                        lastLocation.value = LatLng(it.latitude, it.longitude)
                    }
                }
            }
            // Callbacks run on the main looper, so the Compose state is written from the main
            // thread.
            locationProvider.requestLocationUpdates(
                locationRequest,
                locationCallback,
                context.mainLooper
            )
            // Keeps the updates registered until cancellation; finally then unregisters the
            // callback.
            try {
                awaitCancellation()
            } finally {
                locationProvider.removeLocationUpdates(locationCallback)
            }
        }
    }
}

/**
 * Builds bounds from this single point, so both corners are the same point.
 */
fun LatLng.latLngData(): LatLngBounds {
    val boundsBuilder = LatLngBounds.Builder()
    boundsBuilder.include(this)
    return boundsBuilder.build()
}

/**
 * Fits the camera to those one-point bounds with zero padding.
 */
fun GoogleMap.zoomToLocation(latLng: LatLng) {
    this.moveCamera(
        CameraUpdateFactory.newLatLngBounds(
            latLng.latLngData(),
            0,
        )
    )
}
