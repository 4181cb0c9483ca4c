/*
 * Shows the pictures of a profile in a three-column grid. The pictures come from the view model's
 * picture state, and they are fetched again on first composition and whenever ResumeHandler fires.
 * When the viewed profile's id matches the stored user id, an extra first cell opens a camera
 * bottom sheet instead of a picture. Tapping any other cell writes that picture's position into
 * the view model's selectedPhoto before calling onPhoto, so the next screen can read it from
 * there. The camera sheet shares this screen's coroutine scope and view model, and its success
 * callback leads to onPortfolio.
 */
package ru.brisarex.dbz.ui.screen.profile

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import info.dombezzabot.client.R
import kotlinx.coroutines.launch
import ru.brisarex.dbz.data.Preferences
import ru.brisarex.dbz.ui.PhotoView
import ru.brisarex.dbz.ui.base.CameraDialog
import ru.brisarex.dbz.ui.base.SheetToolbar
import ru.brisarex.dbz.utils.extensions.ResumeHandler
import ru.brisarex.dbz.viewmodels.ProfileViewModel

@ExperimentalMaterialApi
@ExperimentalFoundationApi
@Composable
fun UserGalleryScreen(
    viewModel: ProfileViewModel,
    onBackClicked: () -> Unit,
    onPhoto: () -> Unit,
    onPortfolio: () -> Unit = {}
) {
    // collectAsState recomposes the screen whenever the picture list is replaced, which rebuilds
    // the images list and the grid below.
    val pictures by viewModel._pictures.collectAsState()
    val systemUiController = rememberSystemUiController()
    LaunchedEffect(Unit) {
        // Because isDark is fixed at false, the status bar is always transparent with dark icons
        // and the navigation bar is always white with dark icons.
        val isDark = false
        systemUiController.setStatusBarColor(
            color = if (isDark) Color.Black else Color.Transparent,
            darkIcons = !isDark
        )
        systemUiController.setNavigationBarColor(
            color = if (isDark) Color.Black else Color.White,
            darkIcons = !isDark
        )
        systemUiController.isSystemBarsVisible = true
        // This runs once per entry into composition, and ResumeHandler below repeats the same
        // fetch with the same argument.
        viewModel.fetchImages(true)
    }
    ResumeHandler { viewModel.fetchImages(true) }
    val cameraDialogState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()
    // Only the owner of the profile gets the add tile and the camera sheet, since needAdd compares
    // the viewed id with the id stored in Preferences.
    val needAdd = viewModel.currentUserId == Preferences.getUserId()
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val spacing = 12.dp
    // The grid's horizontal content padding uses the same spacing, so three cells fill the row
    // exactly; for example, a 360dp screen gives (360 - 24) / 3 = 112dp per cell.
    val cellSize = (screenWidth - spacing * 2) / 3
    val sizeModifier = Modifier.size(cellSize)
    // A fresh list is built on each recomposition, so inserting the null tile never changes the
    // view model's pictures.
    val images = ArrayList<String?>(pictures.map { it.url })
    // A leading null cell is the "add photo" tile shown to the profile owner
    if (needAdd) {
        images.add(0, null)
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top
    ) {
        SheetToolbar(
            title = stringResource(R.string.works_photos),
            backClickListener = onBackClicked,
        )
        Box(modifier = Modifier.fillMaxSize()) {
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    horizontal = spacing,
                    vertical = 16.dp
                )
            ) {
                // The cell count includes the add tile, so an owner with 5 pictures sees 6 cells.
                items(images.size) { index ->
                    val image = images[index]
                    PhotoView(
                        filePath = null,
                        modifier = sizeModifier,
                        url = image,
                        onDelete = null,
                        onImageClicked = {
                            if (needAdd && image == null) {
                                // show() is a suspending call, so it is launched in the scope
                                // remembered by this composition.
                                scope.launch { cameraDialogState.show() }
                            } else {
                                // Cell indices are shifted by the add tile, so with it the fourth
                                // cell (index 3) selects picture 2. The tapped cell's own index is
                                // used, so duplicate URLs each select their own picture.
                                viewModel.selectedPhoto = index - (if (needAdd) 1 else 0)
                                onPhoto()
                            }
                        }
                    )
                }
            }
        }
    }

    // Placed after the Column, the sheet is drawn over the grid and starts hidden until the add
    // tile is tapped.
    CameraDialog(
        sheetState = cameraDialogState,
        scope = scope,
        viewModel = viewModel,
        successListener = { onPortfolio() },
        modifier = Modifier.navigationBarsPadding()
    )
}
