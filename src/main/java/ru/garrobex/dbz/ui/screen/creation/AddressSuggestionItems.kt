/*
 * Renders the address suggestions as lazy list rows. Tapping a row asks the view model to confirm
 * that suggestion and passes a callback that moves the map to the given position at the current
 * zoom, collapses the bottom sheet and hides the keyboard. Because the class is a LazyListScope
 * function, an instance can be passed wherever list content is expected.
 */
package ru.garrobex.dbz.ui.screen.creation

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.data.AddressSuggestion

class AddressSuggestionItems(
    private val scaffoldState: BottomSheetScaffoldState,
    private val searchString: MutableState<TextFieldValue>,
    private val googleMap: MutableState<GoogleMap?>,
    private val suggestions: State<List<AddressSuggestion>>,
    private val keyboardManager: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val viewModel: OrderViewModel
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        // The row count and each row's suggestion are both read from the same state value, by
        // index.
        listScope.items(suggestions.value.size) { itemIndex ->
            val suggestion = suggestions.value[itemIndex]

            fun onClick() {
                val value = suggestion.value

                // Moves the map to the confirmed address and closes the sheet and keyboard
                fun handleAutocompleteConfirm(position: LatLng) {
                    // The safe call skips the whole move when no map is set, so the zoom lookup
                    // runs only when a map exists.
                    googleMap.value?.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            position,
                            googleMap.value!!.cameraPosition.zoom
                        )
                    )
                    // The sheet collapse suspends, so it runs in its own coroutine.
                    scope.launch { scaffoldState.bottomSheetState.collapse() }
                    scope.launch {keyboardManager?.hide()}
                }

                // The local function is passed as the callback, so the map and sheet change only
                // when the view model calls it with a position.
                viewModel.confirmAutocomplete(value, ::handleAutocompleteConfirm)
            }

            // Each row gets the current typed text alongside the suggestion.
            SearchItemView(suggestion.value, searchString.value.text,
                {
                    onClick()
                })
        }
    }

}
