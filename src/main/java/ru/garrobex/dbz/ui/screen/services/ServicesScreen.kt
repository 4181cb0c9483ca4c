/*
 * Builds the services catalog screen: a collapsing header drawn over a scrolling list that holds
 * optional banners, a title naming the user's city, and the categories. The list's scroll position
 * gives a fraction from 0 to 1. That fraction drives the header's animated upward offset, the fade
 * of its content and the list's top padding, so all three move together. Categories come from
 * OrderViewModel and are fetched when the screen first composes and again through ResumeHandler,
 * while the city comes from ProfileViewModel. Tapping a category stores its id on the view model
 * before onSubCategory runs.
 */
package ru.garrobex.dbz.ui.screen.services

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import kotlinx.coroutines.launch
import ru.garrobex.dbz.ui.screen.creation.CategoryView
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.data.Preferences
import ru.brisarex.dbz.ui.theme.labelSecondary
import ru.brisarex.dbz.ui.theme.orange
import ru.brisarex.dbz.ui.widgets.HowItWorksBannerView
import ru.brisarex.dbz.utils.extensions.ResumeHandler
import ru.brisarex.dbz.viewmodels.ProfileViewModel

/**
 * Heading above the category list. An empty city selects the plain catalog string; otherwise the
 * city is formatted into the template string.
 */
@Composable
fun CategoriesTitle(city: String) {
    val style =
        if (city.isEmpty())
            stringResource(id = R.string.service_catalog)
        else
            stringResource(id = R.string.service_catalog_template, city)
    Text(
        text = style,
        modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 20.dp),
        color = MaterialTheme.colors.onBackground,
        fontSize = 28.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * offset moves the whole box, but alpha fades only the logo and city column. The search bar is
 * aligned to the box bottom, so it stays visible as the top slides out of view.
 */
@Composable
fun HeaderView(offset: Dp, alpha: Float, city: String, onCity: () -> Unit, onSearch: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .offset(y = offset)
    ) {
        // The 23dp bottom padding stops the background short of the box bottom, so the
        // bottom-aligned search bar overlaps its lower edge.
        Image(
            painter = painterResource(id = R.drawable.header_bg),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 23.dp),
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .alpha(alpha)
                .padding(start = 24.dp, top = 57.dp, end = 24.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            Image(painter = painterResource(id = R.drawable.main_logo), contentDescription = null)
            Text(
                text = stringResource(id = R.string.more_masters),
                modifier = Modifier.padding(top = 15.dp),
                color = Color.White.copy(alpha = 0.9f),
                fontSize = 17.sp
            )
            // The city row is shown and clickable only when a city name is known.
            if (city.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .clickable(onClick = onCity),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = city,
                        color = Color.White,
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    Image(
                        painter = painterResource(id = R.drawable.ic_chevron_big),
                        contentDescription = null
                    )
                }
            } else {
                // Takes the place of the city row so the header keeps roughly the same height when
                // no city is set.
                Spacer(modifier = Modifier.height(33.dp))
            }
        }
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(start = 24.dp, top = 19.dp, end = 24.dp),
            shape = RoundedCornerShape(50.dp),
            color = Color.White,
            elevation = 10.dp
        ) {
            // Clipping before clickable keeps the click ripple inside the rounded pill shape.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(50.dp))
                    .clickable(onClick = onSearch),
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = stringResource(id = R.string.how_to_help_you),
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 24.dp, vertical = 15.dp),
                    color = MaterialTheme.colors.labelSecondary,
                    fontSize = 17.sp
                )
                // Modifier order matters here: outer padding, then a fixed 40dp circle filled
                // orange, then inner 8dp padding that shrinks the icon inside that circle.
                Image(
                    painter = painterResource(id = R.drawable.ic_search_24),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(6.dp)
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colors.orange)
                        .padding(8.dp)
                )
            }
        }
    }
}

@Composable
fun ServicesScreen(
    viewModel: OrderViewModel,
    profileViewModel: ProfileViewModel,
    onCategory: () -> Unit,
    onSubCategory: () -> Unit,
    onUser: () -> Unit,
    onCity: () -> Unit
) {

    val categories by viewModel.getCategoryList(true).collectAsState()
    // With Unit as the key, the fetch runs once when the screen enters composition and is not
    // repeated on recomposition.
    LaunchedEffect(key1 = Unit, block = {
        viewModel.fetchCategories()
    })
    // The same fetch is also handed to ResumeHandler, so the list can refresh without the screen
    // being recomposed from scratch.
    ResumeHandler {
        viewModel.fetchCategories()
    }
    val context = LocalContext.current

    // region ScrollHeader
    val listState = rememberLazyListState()
    val profile by profileViewModel.getProfile(false).collectAsState()

    val coroutineScope = rememberCoroutineScope()

    // Once the first item has scrolled away the header is fully collapsed. Before that, the scroll
    // offset is measured against 40dp in pixels. For example, at density 2, 40dp is 80px, so a
    // 40px offset gives 0.5 and anything from 80px on is capped at 1.
    val percent = if (listState.firstVisibleItemIndex > 0) 1f else {
        val value = with(LocalDensity.current) { 40.dp.toPx() }
        minOf(1f, listState.firstVisibleItemScrollOffset / value)
    }

    // shrinking from 0 to -130
    val offset by animateDpAsState(-130.dp * percent)
    // Starts as an empty set, so the banner is shown until the stored set of skipped banners has
    // been read.
    val banners by Preferences.getSkippedBanners(context).collectAsState(initial = setOf())

    Box(
        Modifier.fillMaxSize()
    ) {

        // Rebuilt on every recomposition from the skipped set, and each entry's type picks how its
        // row is drawn below.
        val filteredBanners = arrayListOf<Any>()

        if (!banners.contains("HowItWorksBanner")) {
            filteredBanners.add(HowItWorksBannerView)
        }
        // The top padding is 240dp plus the offset. It therefore runs from 240dp at rest down to
        // 110dp when collapsed, keeping the list just below the header.
        LazyColumn(
            Modifier.padding(top = offset + 240.dp),
            listState
        ) {

            items(filteredBanners.size) { index ->
                val item = filteredBanners[index]

                // Only HowItWorksBannerView is matched, so any other entry would draw nothing.
                when (item) {
                    is HowItWorksBannerView -> {
                        Spacer(modifier = Modifier.height(12.dp))
                        HowItWorksBannerView(
                            text = R.string.how_it_works_description_master,
                            onClick = {
                                val builder = CustomTabsIntent.Builder()
                                builder.build().launchUrl(
                                    context,
                                    Uri.parse("https://youtu.be/4H_To-KdXzU")
                                )
                            },
                            onCloseClick = {
                                coroutineScope.launch {
                                    // Storing the key makes the skipped-banners flow emit a set
                                    // that contains it. The next recomposition then leaves the
                                    // banner out of filteredBanners.
                                    Preferences.addSkippedBanner(context, "HowItWorksBanner")
                                }
                            }
                        )
                    }
                }
            }

            item {
                // Uses the same fallback as the header: a missing profile or city gives an empty
                // string, which selects the title without a city.
                CategoriesTitle(city = profile?.city?.name ?: "")
            }

            val size = categories.size
            if (size > 0) {
                items(size) {
                    val category = categories[it]
                    CategoryView(category) {
                        // Inside this click lambda, it is the value CategoryView passes to the
                        // callback, not the list index. The id is stored before navigating so the
                        // next screen can read the chosen category.
                        viewModel.categoryId = it.id
                        onSubCategory.invoke()
                    }
                }
            }

            item {
                // Adds space after the last category so it does not end flush against the bottom
                // of the screen.
                Spacer(modifier = Modifier.height(24.dp))
            }
        }

        // Declared after the LazyColumn in the same Box, so it draws on top of the list. Its alpha
        // of 1 minus percent fades the content out while collapsing, and onCategory is what the
        // search bar triggers.
        HeaderView(
            offset,
            1f - percent,
            profile?.city?.name ?: "",
            onCity,
            onCategory
        )
    }
}
