/*
 * Shows a user's specialities and prices as a list of categories that open and close.
 * PriceListScreen asks the view model for the user and collects the result. It hands the user's
 * categories to PriceListContent inside a scrolling column. PriceListContent keeps the set of open
 * category ids as remembered state. Each CategoryShortView header toggles its id in that set, and
 * each open category lists one PriceView row per subcategory.
 */
package ru.brisarex.dbz.ui.screen.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import info.dombezzabot.client.R
import ru.brisarex.dbz.data.Category
import ru.brisarex.dbz.data.SubCategory
import ru.brisarex.dbz.ui.base.Separator
import ru.brisarex.dbz.ui.base.SheetToolbar
import ru.brisarex.dbz.ui.theme.SurfaceAlternative
import ru.brisarex.dbz.ui.theme.labelSecondary
import ru.brisarex.dbz.utils.extensions.ResumeHandler
import ru.brisarex.dbz.utils.extensions.paddingVertical
import ru.brisarex.dbz.viewmodels.ProfileViewModel

@Composable
fun CategoryShortView(category: Category, isOpened: Boolean, onClick: (category: Category) -> Unit, count: Int? = null) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .height(56.dp)
            .clickable { onClick(category) }
            .padding(end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            category.name,
            fontWeight = FontWeight.SemiBold,
            fontSize = 15.sp,
            color = MaterialTheme.colors.onBackground,
            modifier = Modifier
                .weight(1f)
                .paddingVertical(16.dp)
        )

        // The count text appears only when a count is passed. PriceListContent always passes one,
        // using 0 when subcategories is null.
        if (count != null) {
            Text(
                count.toString(),
                modifier = Modifier.paddingVertical(4.dp),
                color = MaterialTheme.colors.labelSecondary,
                fontSize = 17.sp
            )
        }

        Icon(
            painterResource(R.drawable.ic_chevron_down),
            contentDescription = null,
            modifier = Modifier
                .paddingVertical(8.dp)
                .rotate(if (isOpened) 180f else 0f),
            tint = MaterialTheme.colors.onBackground
        )
    }
}

@Composable
fun PriceListContent(categories: List<Category>) {
    // When there is exactly one category it starts open; otherwise all start closed. The remember
    // call has no key, so this start value is not recalculated if categories changes later.
    val selectedCategoryIds = remember {
        mutableStateOf<Set<String>>(if (categories.size == 1) hashSetOf(categories.first().id) else emptySet())
    }

    categories.forEachIndexed { i, it ->
        val contains = selectedCategoryIds.value.contains(it.id)
        // The lambda reads selectedCategoryIds.value when clicked rather than when built, so it
        // always toggles against the current set.
        val onClick = remember(selectedCategoryIds) {
            { item: Category ->
                val newIds = HashSet(selectedCategoryIds.value)
                if (newIds.contains(item.id)) {
                    newIds.remove(item.id)
                } else {
                    newIds.add(item.id)
                }

                selectedCategoryIds.value = newIds
            }
        }

        CategoryShortView(it, contains, onClick, it.subcategories?.size ?: 0)
        if (contains) it.subcategories?.forEach { pt -> PriceView(pt) }
        // No separator follows the last header. With three categories, separators follow indices 0
        // and 1 only.
        if (i != categories.size -1) Separator(startIndent = 16.dp)
    }
}

@Composable
fun PriceListScreen(viewModel: ProfileViewModel, onBack: () -> Unit) {
    val scrollState = rememberScrollState()
    // The user is null until the flow emits, and the list is drawn only when both user and its
    // categories are non-null.
    val user by viewModel.user.collectAsState(null)

    // The user is fetched once when this screen enters composition, and again each time
    // ResumeHandler runs its callback.
    LaunchedEffect(Unit) { viewModel.fetchUser() }
    ResumeHandler { viewModel.fetchUser() }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top
    ) {
        SheetToolbar(
            stringResource(R.string.specialities_and_prices),
            backClickListener = onBack
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) { user?.categories?.let { PriceListContent(it) } }
    }
}

@Composable
fun PriceView(subCategory: SubCategory) {
    // The outer padding comes before clip and background, so the highlight for a selected
    // subcategory sits inside those margins.
    Row(modifier = Modifier
        .fillMaxWidth()
        .defaultMinSize(minHeight = 40.dp)
        .padding(start = 16.dp, end = 7.dp, top = 4.dp, bottom = 3.dp)
        .clip(RoundedCornerShape(4.dp))
        .background(if (subCategory.isSelected) SurfaceAlternative else Color.Transparent)
        .paddingVertical(9.dp, 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The checked-box drawable is used for every row, whatever isSelected is.
        Icon(
            painterResource(R.drawable.ic_checkbox_on),
            contentDescription = null,
            modifier = Modifier.paddingVertical(0.dp, 8.dp),
            tint = MaterialTheme.colors.primary
        )

        Text(subCategory.name,
            fontSize = 16.sp,
            color = MaterialTheme.colors.onBackground,
            modifier = Modifier
                .paddingVertical(0.dp, 4.dp)
                .weight(1f)
        )

        // A null or zero minPrice shows the by-agreement text. Any other value fills the
        // from-price template, so 500 is passed as the template argument.
        val price = subCategory.minPrice?.let { if(it != 0) stringResource(R.string.from_price_template, it) else null } ?: stringResource(R.string.by_agreement)
        Text(
            price,
            color = MaterialTheme.colors.labelSecondary,
            fontSize = 13.sp,
            modifier = Modifier.padding(start = 4.dp, top = 3.dp)
        )
    }
}
