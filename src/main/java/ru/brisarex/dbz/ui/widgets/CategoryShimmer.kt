/*
 * Draws a loading placeholder for one category row: a thin vertical bar, then a block that fills
 * the rest of the width, both painted with the brush the caller passes in.
 */
package ru.brisarex.dbz.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

/**
 * Keeps no state of its own, so any animation or colour change comes from the brush the caller
 * supplies.
 */
@Composable
fun CategoryShimmer(
    brush: Brush
) {
    // The bar's width(4.dp) comes before size(28.dp), so the width stays 4dp and only the 28dp
    // height applies. The second block is padded before its background is drawn, so its first 16dp
    // stays unpainted. On a 360dp-wide screen this gives 328dp inside the row padding, 324dp for
    // the weighted block, and a painted area 308dp wide.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 10.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Декоративная индикация
        Spacer(
            modifier = Modifier
                .background(brush, RoundedCornerShape(4.dp))
                .align(Alignment.CenterVertically)
                .width(4.dp)
                .size(28.dp)
        )

        // Название категории
        Spacer(
            modifier = Modifier
                .weight(1f)
                .height(28.dp)
                .padding(start = 16.dp)
                .background(brush, RoundedCornerShape(4.dp))
                .clip(RoundedCornerShape(4.dp))
        )
    }
}
