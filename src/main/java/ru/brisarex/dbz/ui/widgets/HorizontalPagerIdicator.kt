/*
 * Draws one centred row of 8dp round dots, one per pager page, with the current page's dot in
 * activeColor and the rest in inactiveColor; it recomposes when pageCount or currentPage changes.
 */
package ru.brisarex.dbz.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun HorizontalPagerIndicator(
    pagerState: PagerState,
    modifier: Modifier,
    activeColor: Color,
    inactiveColor: Color
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // With pageCount 3 and currentPage 1, only the middle dot gets activeColor, and pageCount
        // 0 draws nothing.
        repeat(pagerState.pageCount) {
            val color =
                if (pagerState.currentPage == it) activeColor else inactiveColor

            // Padding precedes clip and size, so the spacing around each 8dp circle stays
            // uncoloured.
            Box(
                modifier = Modifier
                    .padding(horizontal = 6.dp, vertical = 2.dp)
                    .clip(CircleShape)
                    .background(color = color)
                    .size(8.dp)
            )

        }
    }
}
