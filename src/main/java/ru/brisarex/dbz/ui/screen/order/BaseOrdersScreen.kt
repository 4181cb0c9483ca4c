/*
 * Shows a titled header with a tab row above a horizontally swipeable pager, with one page for
 * each OrdersScreenTab entry. A single pager state is shared by the tab row, every tab and the
 * pager. Swiping changes the highlighted tab, and tapping a tab animates the pager to that page.
 * Each page draws the caller's content for the tab mapped back from its page index, and
 * lastTabIndex picks the page shown first.
 */
package ru.brisarex.dbz.ui.screen.order

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import kotlinx.coroutines.launch
import ru.brisarex.dbz.ui.theme.LabelLightTertiary
import ru.brisarex.dbz.ui.theme.Primary

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BaseOrdersScreen(
    modifier: Modifier = Modifier,
    lastTabIndex: Int,
    content: @Composable (tab: OrdersScreenTab) -> Unit,
) {
    // A scope is needed because animateScrollToPage is a suspend function, while a tab's onClick
    // is an ordinary callback.
    val coroutineScope = rememberCoroutineScope()
    // The state is saved and restored, so lastTabIndex only sets the first page when the state is
    // created; later changes to it do not move the pager. The page count is the number of tab
    // entries.
    val pagerState =
        rememberPagerState(initialPage = lastTabIndex, pageCount = { OrdersScreenTab.entries.size })

    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Scaffold(modifier = Modifier.fillMaxSize(), topBar = {
            Column(
                modifier = Modifier
                    .background(MaterialTheme.colors.background)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.your_orders),
                    modifier = Modifier.padding(start = 18.dp, top = 16.dp),
                    color = MaterialTheme.colors.onBackground,
                    fontSize = 18.sp
                )
                Spacer(modifier = Modifier.height(10.dp))
                // The selected index reads currentPage, so the indicator follows swipes; swiping
                // from page 0 to page 1 recomposes the row with index 1.
                TabRow(
                    selectedTabIndex = pagerState.currentPage,
                    modifier = Modifier.background(Color.White),
                    backgroundColor = Color.White,
                    contentColor = Primary,
                ) {
                    OrdersScreenTab.entries.forEach { tab ->
                        val titleStringRes = stringResource(id = tab.titleResId)
                        // A tab counts as selected by comparing tab.index with the pager page, so
                        // each entry's index must equal its position in entries for the highlight
                        // and the click target to match.
                        Tab(
                            selected = pagerState.currentPage == tab.index, onClick = {
                                coroutineScope.launch {
                                    pagerState.animateScrollToPage(tab.index)
                                }
                            }, modifier = Modifier, text = {
                                Text(
                                    text = titleStringRes, color = if (pagerState.currentPage == tab.index) Primary else LabelLightTertiary
                                )
                            }, selectedContentColor = Primary, unselectedContentColor = LabelLightTertiary
                        )
                    }
                }
            }
        }) { values ->
            HorizontalPager(
                state = pagerState, modifier = Modifier
                    .fillMaxSize()
                    .padding(top = values.calculateTopPadding())
            ) { page ->
                val screenTab = OrdersScreenTab.fromIndex(page)
                // Each page index is turned back into a tab through fromIndex, and the pager is
                // padded by the scaffold's top padding so pages start below the header.
                content.invoke(screenTab)
            }
        }
    }

}
