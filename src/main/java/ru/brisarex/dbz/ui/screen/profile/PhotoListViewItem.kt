/*
 * Renders the photo at a given index of a lazy list as an 86 dp thumbnail with rounded corners.
 * Taps go through a remembered PhotoListViewPhotoClick, which passes the tapped index back to
 * onPhoto.
 */
package ru.brisarex.dbz.ui.screen.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import info.dombezzabot.client.R
import ru.brisarex.dbz.ui.base.BaseImage
import ru.brisarex.dbz.ui.theme.Surface
import ru.brisarex.dbz.utils.extensions.paddingHorizontal

class PhotoListViewItem(
    private val photos: List<String>,
    private val onPhoto: (Int) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, idx: Int) {
        // This throws IndexOutOfBoundsException unless idx is within photos, so the list's item
        // count must match photos.size.
        val photo = photos[idx]
        // Keep the same click handler across recompositions for this photo
        val onClick = remember(onPhoto, idx) { PhotoListViewPhotoClick(onPhoto, idx) }
        with(scope) {
            // Clip comes before background, clickable and border, so the fill and the click
            // indication stay inside the 10 dp corners; the padding sits outside the clip.
            BaseImage(
                photo, Modifier
                    .paddingHorizontal(horizontal = 6.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(Surface)
                    .clickable(onClick = onClick)
                    .size(86.dp)
                    .border(0.5.dp, Color.Black.copy(alpha = 0.1f), RoundedCornerShape(10.dp)),
                placeholder = R.drawable.ic_photo_placeholder,
            )
        }
    }

}
