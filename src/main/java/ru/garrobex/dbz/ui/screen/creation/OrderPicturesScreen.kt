/*
 * Shows an order's pictures in a three-column grid with a button at the bottom that calls onNext.
 * Tapping the last picture opens a camera bottom sheet, and each picture the sheet returns is
 * added through viewModel.addImage. Deleting a picture finds its record by URL or local path and
 * passes that record's id and the edit flag to viewModel.deleteImage. The grid, the sheet and the
 * dialog share one sheet state and one coroutine scope.
 */
package ru.garrobex.dbz.ui.screen.creation

import android.annotation.SuppressLint
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.gson.Gson
import info.dombezzabot.client.R
import kotlinx.coroutines.launch
import ru.garrobex.dbz.viewmodels.OrderViewModel
import ru.brisarex.dbz.ui.PhotoView
import ru.brisarex.dbz.ui.base.BaseButton
import ru.brisarex.dbz.ui.base.CameraDialog
import ru.brisarex.dbz.ui.base.LargeToolbar
import ru.brisarex.dbz.ui.theme.Primary
import timber.log.Timber

@ExperimentalFoundationApi
@ExperimentalMaterialApi
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun OrderPicturesScreen(
    viewModel: OrderViewModel,
    onBackClicked: () -> Unit = {},
    edit: Boolean = false,
    onNext: () -> Unit
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val spaceWidth = 12.dp

    // Each picture takes a third of the screen width left after the start and end padding. For
    // example, a 360dp screen gives (360 - 24) / 3 = 112dp.
    val imageSize: Dp = (screenWidth - spaceWidth * 2)/3

    val sizeModifier = Modifier.size(imageSize)

    // Entries may be null, so every field read below uses a safe call.
    val allImages = viewModel.orderImages

    Timber.v("allImages: $allImages")

    val modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()
    // The trailing Unit makes the lambda return Unit, whatever addImage returns.
    val callback = { uri: String ->
        viewModel.addImage(uri)
        Unit
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top
    ) {
        LargeToolbar(stringResource(R.string.photo), onBackClicked)


        Text(
            text = stringResource(R.string.photo_explanation),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = MaterialTheme.colors.onBackground,
            fontSize = 16.sp
        )


        Box(modifier = Modifier
            .fillMaxSize()
        ) {
            // The 80dp bottom content padding lets the last row scroll up above the button that
            // overlays the grid.
            LazyVerticalGrid(
                modifier = Modifier
                    .fillMaxSize(),
                columns = GridCells.Fixed(3),
                contentPadding = PaddingValues(start = spaceWidth, top = 0.dp, end = spaceWidth, bottom = 80.dp)
            ) {
                items(allImages.size) { index ->

                    val imageInfo = allImages[index]
                    // Each item is serialized with a new Gson instance every time it composes, for
                    // logging only.
                    Timber.v("imageInfo: ${Gson().toJson(imageInfo)}")

                    // nothing is drawn for the item at index 5
                    if (index != 5) {
                        // Both the local path and the URL are passed, and either may be null.
                        PhotoView(
                            filePath = imageInfo?.localUri,
                            modifier = sizeModifier,
                            url = imageInfo?.url,
                            onImageClicked = {
                                if (index == allImages.size - 1) {
                                    // show() suspends, so it runs in the remembered scope. Only
                                    // the last item in the list opens the sheet; with four images,
                                    // only index 3 does.
                                    scope.launch {
                                        modalBottomSheetState.show()
                                    }
                                }
                            },
                            onDelete = {
                                val deletedImage = if (it?.startsWith("http") == true) {
                                    // A path starting with "http" is matched against url, and
                                    // anything else against localUri. The first match wins, and
                                    // when nothing matches, deleteImage receives a null id.
                                    allImages.firstOrNull { img -> img?.url == it }
                                } else {
                                    allImages.firstOrNull { img -> img?.localUri == it }
                                }
                                Timber.v("deletedImage: $deletedImage")
                                viewModel.deleteImage(deletedImage?.id, edit)
                            },
                        )
                    }
                }
            }

            // The button is aligned to the bottom centre of the Box, so it stays over the grid
            // while the grid scrolls.
            BaseButton(
                stringResource(R.string.move_to_order_check),
                { onNext() },
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 16.dp),
                backgroundColor = Primary,
                textColor = Color.White
            )
        }

    }

    // The dialog sits outside the Column and uses the same sheet state and scope. Its
    // successListener is the callback that adds the picture to the view model.
    CameraDialog(
        Modifier.navigationBarsPadding(),
        successListener = callback,
        sheetState = modalBottomSheetState,
        scope = scope,
        viewModel = viewModel
    )
}
