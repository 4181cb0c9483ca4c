/*
 * Three composables draw the titled photo strip of an order screen: a header from
 * OrderScreenTitleView, a spacer, and one row of square thumbnails. All three size thumbnails the
 * same way, from the current screen width. The first takes view-model pictures and draws each
 * through PhotoView, passing both its local URI and its URL. The other two take response images
 * and load them from the network with Coil. The third is read-only: it has no edit action and no
 * empty-list text.
 */
package ru.brisarex.dbz.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import info.dombezzabot.client.R
import ru.brisarex.dbz.data.models.response.Image
import ru.brisarex.dbz.viewmodels.BaseOrderViewModel
import timber.log.Timber

@Composable
fun PhotosTotalView(
    photos: List<BaseOrderViewModel.Picture>,
    onImageClick: (BaseOrderViewModel.Picture) -> Unit,
    onClick: () -> Unit
) {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    val spacing = 12.dp

    // Divides the screen width, less twice the spacing, into six equal squares; on a 360dp screen
    // that is (360 - 24) / 6 = 56dp each. The Column's 16dp side padding is not subtracted here.
    val itemWidth = (screenWidth.dp - spacing * 2) / 6

    val modifier = Modifier.size(itemWidth)

    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        OrderScreenTitleView(title = stringResource(R.string.photos), onEdit = onClick, editText = R.string.add_photo)

        Spacer(modifier = Modifier.height(spacing))

        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start) {

            // An empty list shows an explanatory text instead of thumbnails. weight(1f) lets that
            // text take the row's free width rather than wrapping to its own width.
            if (photos.isNotEmpty())
                // Each thumbnail's click passes that same Picture back to onImageClick, so the
                // caller can tell which photo was tapped.
                photos.forEach { image ->
                    PhotoView(filePath = image.localUri, modifier = modifier, url = image.url, onImageClicked = { onImageClick(image) }, null)
                }
            else
                Text(
                    text = stringResource(R.string.no_photo_add_photo),
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = 18.dp),
                    color = MaterialTheme.colors.onBackground,
                    fontSize = 16.sp
                )

        }

    }
}

/**
 * Both overloads take a List, and generic type arguments are erased on the JVM, so they would
 * clash as methods with the same JVM signature; the JvmName gives this one a distinct name there.
 */
@JvmName("PhotosTotalView1")
@Composable
fun PhotosTotalView(
    photos: List<Image>,
    onImageClick: (Image) -> Unit,
    onClick: () -> Unit
) {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    val spacing = 12.dp

    val itemWidth = (screenWidth.dp - spacing * 2) / 6

    val modifier = Modifier.size(itemWidth)

    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        OrderScreenTitleView(title = stringResource(R.string.photos), onEdit = onClick, editText = R.string.add_photo)

        Spacer(modifier = Modifier.height(spacing))

        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start) {

            if (photos.isNotEmpty())
                photos.forEach { image ->
                    val fullPath = if (image.url.startsWith("https://")) { image.url } else { "https://${image.url}" }
                    val painter = rememberAsyncImagePainter(model = fullPath)
                    // The 4dp padding sits inside the fixed square, so the visible picture is
                    // smaller than itemWidth. Crop fills that area, and the rounded clip is
                    // applied before clickable, so the touch area follows the clipped shape.
                    Image(painter = painter,
                        contentDescription = null,
                        modifier = modifier
                            .padding(4.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .clickable { onImageClick(image) },
                        contentScale = ContentScale.Crop
                    )
                }
            else
                Text(
                    text = stringResource(R.string.no_photo_add_photo),
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = 18.dp),
                    color = MaterialTheme.colors.onBackground,
                    fontSize = 16.sp
                )

        }

    }
}

/**
 * Unlike the overload above, this one has two parameters instead of three, so the JVM sees a
 * different signature and no JvmName is needed. With an empty list the row renders nothing below
 * the header.
 */
@Composable
fun PhotosTotalView(
    imagesList: List<Image>,
    onPhotoClick: (Image) -> Unit
) {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    val spacing = 12.dp

    val itemWidth = (screenWidth.dp - spacing * 2) / 6

    val modifier = Modifier.size(itemWidth)

    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        // Passing null for onEdit gives the header no edit callback, which makes this variant
        // display-only.
        OrderScreenTitleView(title = stringResource(R.string.photos), onEdit = null, editText = R.string.add_photo)

        Spacer(modifier = Modifier.height(spacing))

        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start) {

            imagesList.forEach { image ->
                Timber.v("aboutOrderScreenImages: $image")
                val fullPath = if (image.url.startsWith("https://")) { image.url } else { "https://${image.url}" }

                val painter = rememberAsyncImagePainter(model = fullPath)
                Image(painter = painter,
                    contentDescription = null,
                    modifier = modifier
                        .padding(4.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .clickable { onPhotoClick(image) },
                    contentScale = ContentScale.Crop
                )
            }
        }

    }
}
