/*
 * Two composables for picking and showing items. SubCategoryView adapts a SubCategory into the
 * SubCategoryView overload that takes its parts. PhotoView draws an image from a local file path
 * or a URL, with a placeholder and a click action. When there is an image and a delete handler,
 * PhotoView also overlays a small round delete button in the top-end corner.
 */
package ru.brisarex.dbz.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import info.dombezzabot.client.R
import java.io.File
import ru.brisarex.dbz.data.SubCategory
import ru.brisarex.dbz.ui.base.BaseImage
import ru.brisarex.dbz.ui.theme.Surface

@Composable
fun SubCategoryView(
    subCategory: SubCategory,
    onSelected: ((SubCategory) -> Unit)?,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    needHardware: Boolean = true,
) {
    // The callback is wrapped so it takes no argument and passes this subCategory. A null
    // onSelected stays null.
    SubCategoryView(
        subCategory.icon,
        subCategory.name,
        isSelected,
        onSelected?.let { { it(subCategory) } },
        modifier,
        needHardware = needHardware
    )
}

@Composable
fun PhotoView(
    filePath: String?,
    modifier: Modifier = Modifier,
    url: String? = null,
    onImageClicked: () -> Unit,
    onDelete: ((String?) -> Unit)?,
) {
    // The Box lets the delete badge sit over the image instead of beside it.
    Box {
        // The 4dp padding comes before the clip, so it stays outside the rounded, clickable area.
        BaseImage(
            url = url,
            modifier = modifier
                .padding(4.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(Surface)
                .clickable {
                    onImageClicked()
                },
            file = filePath?.let {
                File(
                    it
                )
            },
            placeholder = R.drawable.ic_photo_placeholder,
            false
        )

        // onDelete gets the file path first and the url only when the path is null. For example,
        // with both set, the path is passed.
        if ((filePath != null || url != null) && onDelete != null) {
            // The clip comes before clickable, so the touch area of the badge is the 24dp circle.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(7.dp)
                    .size(24.dp)
                    .clip(CircleShape)
                    .clickable { onDelete(filePath ?: url) }
                    .background(MaterialTheme.colors.onBackground.copy(alpha = 0.5f)),
            ) {
                Icon(
                    modifier = Modifier.align(Alignment.Center),
                    painter = painterResource(R.drawable.ic_close_16),
                    tint = MaterialTheme.colors.background,
                    contentDescription = null
                )
            }
        }
    }
}
