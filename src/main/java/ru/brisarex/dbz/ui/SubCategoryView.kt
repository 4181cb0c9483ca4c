/*
 * Draws one full-width sub-category row: a 28dp image, a bold name that fills the spare width, an
 * optional secondary label, and a chevron when the row can be tapped. The two overloads lay out
 * the row the same way and differ only in how the image reaches BaseImage. Whether the row is
 * clickable and whether the chevron is shown both depend on onSelected being non-null. isSelected
 * only rotates the chevron, and no state is kept here, so the caller owns the selection.
 */
package ru.brisarex.dbz.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R
import ru.brisarex.dbz.ui.base.BaseImage
import ru.brisarex.dbz.ui.theme.getLabelSecondary

/**
 * Variant for a drawable resource id; a null id is passed through to BaseImage unchanged.
 */
@Composable
fun SubCategoryView(
    @DrawableRes image: Int?,
    name: String,
    isSelected: Boolean,
    onSelected: (() -> Unit)?,
    modifier: Modifier = Modifier,
    selectedTasksText: String? = null,
    needHardware: Boolean = true
) {

    Row(
        modifier = modifier
            .let {
                // The click handler is added only when a callback exists, so a row without one
                // gives no click feedback. It wraps the size modifiers after it, so the tap area
                // is the row's whole laid-out size.
                if (onSelected != null) {
                    it.clickable(onClick = onSelected)
                } else {
                    it
                }
            }
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // No url is given, so the resource id reaches BaseImage only as its placeholder.
        BaseImage(
            url = null,
            placeholder = image,
            modifier = Modifier
                .padding(start = 16.dp, top = 10.dp)
                .size(28.dp),
            isRound = false,
            needHardware = needHardware
        )
        // weight(1f) gives the name all the width left over, which pushes the secondary label and
        // chevron to the end of the row.
        Text(
            text = name,
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp, top = 14.dp, end = 10.dp, bottom = 14.dp),
            color = MaterialTheme.colors.onBackground,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold
        )
        // Only null hides this label; an empty string still adds its padding.
        if (selectedTasksText != null) {
            Text(
                text = selectedTasksText,
                modifier = Modifier
                    .padding(top = 14.dp, end = 10.dp),
                color = MaterialTheme.colors.getLabelSecondary(),
                fontSize = 15.sp
            )
        }
        // The chevron appears only when the row is clickable. It turns 180 degrees while
        // isSelected is true, so an open row's chevron points the other way.
        if (onSelected != null) {
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_down),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 21.dp, end = 16.dp)
                    .rotate(if (isSelected) 180f else 0f),
                tint = MaterialTheme.colors.onBackground
            )
        }
    }
}

/**
 * Variant for an image given as a string; it is passed to BaseImage as url with no placeholder.
 */
@Composable
fun SubCategoryView(
    image: String?,
    name: String,
    isSelected: Boolean,
    onSelected: (() -> Unit)?,
    modifier: Modifier = Modifier,
    selectedTasksText: String? = null,
    needHardware: Boolean = true
) {
    Row(
        modifier = modifier
            .let {
                if (onSelected != null) {
                    it.clickable(onClick = onSelected)
                } else {
                    it
                }
            }
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        BaseImage(
            url = image,
            modifier = Modifier
                .padding(start = 16.dp, top = 10.dp)
                .size(28.dp),
            isRound = false,
            needHardware = needHardware
        )
        Text(
            text = name,
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp, top = 14.dp, end = 10.dp, bottom = 14.dp),
            color = MaterialTheme.colors.onBackground,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold
        )
        if (selectedTasksText != null) {
            Text(
                text = selectedTasksText,
                modifier = Modifier
                    .padding(top = 14.dp, end = 10.dp),
                color = MaterialTheme.colors.getLabelSecondary(),
                fontSize = 15.sp
            )
        }
        if (onSelected != null) {
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_down),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 21.dp, end = 16.dp)
                    .rotate(if (isSelected) 180f else 0f),
                tint = MaterialTheme.colors.onBackground
            )
        }
    }
}
