/*
 * Shows a searchable list of cities and passes the tapped city back to whichever view model opened
 * the screen. The list comes from the view model's cities state: it is seeded from Repository when
 * empty and refreshed through fetchCities. The search text narrows it by name, and each row is
 * drawn with CityView. A tap hides the keyboard, then either rebuilds the order filter or calls
 * selectCity, and moves on through onNext.
 */
package ru.brisarex.dbz.ui.screen.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import ru.brisarex.dbz.data.City
import ru.brisarex.dbz.data.OrdersFilter
import ru.brisarex.dbz.data.Repository
import ru.brisarex.dbz.ui.base.Separator
import ru.brisarex.dbz.ui.base.SearchView
import ru.brisarex.dbz.ui.base.Toolbar
import ru.brisarex.dbz.ui.theme.labelSecondary
import ru.brisarex.dbz.utils.extensions.ResumeHandler
import ru.brisarex.dbz.viewmodels.BaseOrderViewModel
import ru.brisarex.dbz.viewmodels.BaseViewModel
import ru.brisarex.dbz.viewmodels.ProfileViewModel

@ExperimentalComposeUiApi
@Composable
fun CityScreen(
    onBack: () -> Unit,
    viewModel: BaseViewModel,
    onNext: () -> Unit
) {
    // This runs on every recomposition but only writes while the list is empty, so rows can show
    // before any fetch returns; after that the collected state drives the list.
    if (viewModel.cities.value.isEmpty()) viewModel.cities.value = Repository.getCities()
    val cityList by viewModel.cities.collectAsState()

    // Keyed on Unit, so this fetch runs once while the screen stays in composition; ResumeHandler
    // is also given fetchCities, so both can start a fetch.
    LaunchedEffect(Unit) {
        viewModel.fetchCities()
    }
    ResumeHandler { viewModel.fetchCities() }
    val controller = LocalSoftwareKeyboardController.current

    // Hides the keyboard and applies the chosen city to the view model
    fun onClick(city: City) {
        controller?.hide()
        // There is no else branch: for any other BaseViewModel a tap only hides the keyboard and
        // onNext is never called.
        when (viewModel) {
            is BaseOrderViewModel ->{
                // Builds a new filter that copies every field except the city, and forces isFromMe
                // to false because a specific city was picked.
                viewModel.filter.value = OrdersFilter(
                    stars = viewModel.filter.value.stars,
                    city = city,
                    location = viewModel.filter.value.location,
                    isFromMe = false,
                    radius = viewModel.filter.value.radius,
                    minPrice = viewModel.filter.value.minPrice,
                    categories = viewModel.filter.value.categories
                )
                // The filter is replaced before navigating, so the next screen already sees the
                // new city.
                onNext()
            }

            is ProfileViewModel -> {

                // Navigation is handed over as a callback, so onNext runs only if and when
                // selectCity invokes it, not straight after this call.
                viewModel.selectCity(city) { onNext() }

            }
        }

    }

    val searchQuery = remember { mutableStateOf(TextFieldValue()) }

    // An empty query returns cityList itself; otherwise a case-insensitive substring match is
    // used, e.g. the query "ber" keeps a city named "Berlin" because "Ber" matches when case is
    // ignored.
    val filteredCities = if (searchQuery.value.text.isEmpty()) {
        cityList
    } else {
        cityList.filter { it.name.contains(searchQuery.value.text, ignoreCase = true) }
    }
    val cityHint = stringResource(R.string.city)
    val currentCity: City? = remember { null }

    Column(Modifier.fillMaxSize().systemBarsPadding(), verticalArrangement = Arrangement.Top) {
        Toolbar(title = stringResource(id = R.string.your_city), backClickListener = onBack)
        // The hint is wrapped in a MutableState because SearchView takes state holders for both
        // the text and the hint; cityHint is resolved outside the Column so the remember block
        // only reads a plain string.
        val searchPlaceholder = remember { mutableStateOf(TextFieldValue(cityHint)) }
        SearchView(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            searchString = searchQuery,
            hint = searchPlaceholder,
            onSearch = { controller?.hide() })
        LazyColumn(contentPadding = PaddingValues(bottom = 16.dp)) {
            if (currentCity != null) {
                item {
                    CityTitleView(stringResource(id = R.string.current_location))
                    CityView(
                        city = currentCity,
                        isCurrent = true,
                        isChecked = false,
                        onClick = ::onClick)
                    Separator()
                    Spacer(Modifier.height(16.dp))
                    // The "or choose another" caption appears only when at least one city survives
                    // the search filter.
                    if (filteredCities.isNotEmpty()) {
                        CityTitleView(stringResource(id = R.string.or_choose_another_location))
                    }
                }
            }
            // Rows are addressed by index into filteredCities, which is recomputed on each
            // recomposition, so indices follow the current filtered order.
            items(filteredCities.size) { index ->
                CityView(
                        city = filteredCities[index],
                        isCurrent = false,
                        isChecked = false,
                        onClick = ::onClick)
                // List rows get a separator indented by 16.dp, while the block above uses a
                // full-width one.
                Separator(startIndent = 16.dp)
            }
        }
    }
}

/**
 * Section caption drawn in onBackground at half opacity, so it reads as secondary to the 15.sp
 * city names.
 */
@Composable
fun CityTitleView(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(horizontal = 21.dp, vertical = 8.dp),
        color = MaterialTheme.colors.onBackground.copy(alpha = 0.5f),
        fontSize = 13.sp,
    )
}

@Composable
fun CityView(city: City, isCurrent: Boolean = false, isChecked: Boolean = false, onClick: (City) -> Unit) {
    Row(
        modifier = Modifier
            .clickable { onClick(city) }
            .height(48.dp)
            .padding(start = 22.dp, end = 18.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = city.name,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colors.onBackground,
            fontSize = 15.sp
        )
        // isCurrent is checked first, so if both flags are true only the "you are here" label is
        // shown and the checkbox icon is skipped.
        if (isCurrent) {
            Text(
                text = stringResource(id = R.string.you_are_here),
                color = MaterialTheme.colors.labelSecondary,
                fontSize = 15.sp
            )
        } else if (isChecked) {
            Icon(
                modifier = Modifier.padding(end = 4.dp),
                painter = painterResource(id = R.drawable.ic_checkbox_on),
                contentDescription = null,
                tint = MaterialTheme.colors.primary
            )
        }
    }
}
