/*
 * Applies a chosen saved address: fills the search field with its name, recentres the map on its
 * coordinates, then collapses the sheet and hides the keyboard.
 */
package ru.garrobex.dbz.ui.screen.creation

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.brisarex.dbz.data.SavedAddress

internal class SelectSavedAddress(
    private val searchString: MutableState<TextFieldValue>,
    private val savedAddress: SavedAddress,
    private val googleMap: MutableState<GoogleMap?>,
    private val scope: CoroutineScope,
    private val scaffoldState: BottomSheetScaffoldState,
    private val keyboardManager: SoftwareKeyboardController?
) : () -> Unit {
    override fun invoke() {
        val address = savedAddress
        // Selection at name.length puts the cursor after the last character, e.g. a 10-character
        // name gives range 10..10.
        searchString.value = TextFieldValue(
            address.name,
            selection = TextRange(address.name.length)
        )
        // While the map is null the camera step is skipped; the current zoom is reused so only the
        // centre changes.
        val webMap = googleMap.value
        webMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    address.lat.toDouble(),
                    address.lon.toDouble()
                ), webMap.cameraPosition.zoom
            )
        )
        // Collapse suspends; hiding the keyboard runs in its own launch so it does not wait for
        // the sheet animation.
        scope.launch {
            scaffoldState.bottomSheetState.collapse()
        }
        scope.launch {
            keyboardManager?.hide()
        }
    }
}
