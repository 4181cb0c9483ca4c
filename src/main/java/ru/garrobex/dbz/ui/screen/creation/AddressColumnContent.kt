/*
 * Builds the body of the address-picking column. With an empty search it lists saved addresses,
 * each with a select handler and a delete handler; with typed text it starts the search in a keyed
 * effect and shows suggestions in a lazy list. The class holds the shared state, map, scope and
 * sheet handles and passes them to the handler classes, so Content has to be called from inside a
 * ColumnScope composition.
 */
package ru.garrobex.dbz.ui.screen.creation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue

import com.google.android.gms.maps.GoogleMap

import kotlinx.coroutines.CoroutineScope

import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.data.AddressSuggestion
import ru.brisarex.dbz.data.SavedAddress

/**
 * Every constructor value is a shared reference. Content reads searchString, savedAddresses and
 * suggestions through .value, so writes made to them elsewhere recompose it.
 */
internal class AddressColumnContent(
    private val searchString: MutableState<TextFieldValue>,
    private val savedAddresses: State<List<SavedAddress>>,
    private val googleMap: MutableState<GoogleMap?>,
    private val scope: CoroutineScope,
    private val scaffoldState: BottomSheetScaffoldState,
    private val keyboardManager: SoftwareKeyboardController?,
    private val viewModel: OrderViewModel,
    private val suggestions: State<List<AddressSuggestion>>
) {
    @Composable
    fun ColumnScope.Content() {
        // Only a zero-length text counts as empty, so a single space already switches to the
        // suggestion branch.
        if (this@AddressColumnContent.searchString.value.text.isEmpty()) {
            // Each saved address gets new select and delete handler objects on every
            // recomposition.
            savedAddresses.value.forEach { savedAddress ->
                PreviousAddress(
                    address = savedAddress.name,
                    onClick = SelectSavedAddress(
                        searchString = searchString,
                        savedAddress = savedAddress,
                        googleMap = googleMap,
                        scope = scope,
                        scaffoldState = scaffoldState,
                        keyboardManager = keyboardManager
                    ),
                    onDelete = DeleteSavedAddress(
                        viewModel = viewModel,
                        savedAddress = savedAddress
                    )
                )
            }
        } else {
            // The effect is keyed on the whole TextFieldValue, so any change of text, selection or
            // composition cancels the running debounceAddressSearch and starts a new one.
            LaunchedEffect(searchString.value) {
                debounceAddressSearch(searchString, viewModel)
            }
            // Suggestions are laid out lazily, while saved addresses are all placed directly in
            // the column.
            LazyColumn(
                content = AddressSuggestionItems(
                    scaffoldState = scaffoldState,
                    searchString = searchString,
                    googleMap = googleMap,
                    suggestions = suggestions,
                    keyboardManager = keyboardManager,
                    scope = scope,
                    viewModel = viewModel
                )
            )
        }
    }
}
