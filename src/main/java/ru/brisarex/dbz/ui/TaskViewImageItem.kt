/*
 * Renders one image, picked by index from a URL list, as a lazy-list item. A list builder calls it
 * with each index, which must lie within images or the list lookup throws.
 */
package ru.brisarex.dbz.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ru.brisarex.dbz.ui.base.BaseImage

class TaskViewImageItem(
    private val images: List<String>,
    private val needHardware: Boolean,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        imageIndex: Int,
    ) {
        // Each thumbnail is a 48dp square with 10dp rounded corners and a faint black border at
        // 10% alpha. The 8dp end padding spaces items in a row. Clip comes before border, so the
        // image is cut to the same shape the border traces.
        BaseImage(
            url = images[imageIndex],
            modifier =
                Modifier
                    .padding(end = 8.dp)
                    .size(48.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .border(0.5.dp, Color.Black.copy(alpha = 0.1f), RoundedCornerShape(10.dp)),
            needHardware = needHardware,
        )
    }
}
