/*
 * Two composables: a button that shows progress until its click handler calls the completion
 * function it was given, and a bottom-sheet chooser that takes a photo with the camera, picks an
 * image from content, or removes it. CameraDialog prepares a fresh jpg in the app's external
 * pictures directory. It either hands a FileProvider URI for that file to the camera, or copies
 * the picked URI into it through the view model. Both paths then call viewModel.compressImage and
 * report the path of viewModel.cameraImageFile, when set, to successListener.
 */
package ru.brisarex.dbz.ui.base

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import java.io.File
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import ru.brisarex.dbz.viewmodels.BaseViewModel
import timber.log.Timber

@Composable
fun ButtonWithProgress(
    text: String,
    onClick: ((doneFunc: () -> Unit) -> Unit),
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    oneTime: Boolean = false,
    backgroundColor: Color = MaterialTheme.colors.primary,
    textColor: Color = Color.White,
    fontWeight: FontWeight = FontWeight.SemiBold,
    horizontalPadding: Dp = 16.dp
) {
    // True from an accepted click until the caller runs the done function; while true the button
    // is also disabled.
    val showProgress = remember { mutableStateOf(false) }
    val currentFunc = { showProgress.value = false }
    // Set on the first accepted click and never reset here, so a oneTime button stays inert even
    // after done is called.
    val alreadyClicked = remember { mutableStateOf(false) }

    val buttonClick = remember(oneTime, alreadyClicked, showProgress, onClick) {
        {
            // A one-time button ignores every click after the first
            if (!(oneTime && alreadyClicked.value)) {
                alreadyClicked.value = true
                showProgress.value = true

                // The handler must call currentFunc to hide the progress; if it never does, the
                // button stays disabled.
                onClick.invoke(currentFunc)
            }
        }
    }

    BaseButton(
        text = text,
        onClick = buttonClick,
        modifier = modifier,
        showProgress = showProgress.value,
        enabled = enabled && !showProgress.value,
        backgroundColor = backgroundColor,
        textColor = textColor,
        fontWeight = fontWeight,
        horizontalPadding = horizontalPadding
    )
}

@ExperimentalMaterialApi
@Composable
fun CameraDialog(
    modifier: Modifier = Modifier,
    needRemoveItem: Boolean = false,
    removeClickListener: () -> Unit = {},
    successListener: (String) -> Unit,
    sheetState: ModalBottomSheetState,
    scope: CoroutineScope,
    viewModel: BaseViewModel
) {
    val context: Context = LocalContext.current

    // This order fixes the indices handled in onItemClick: 0 take, 1 choose, 2 remove.
    val items = arrayListOf(CameraDialogItem.TAKE_PHOTO, CameraDialogItem.CHOOSE_PHOTO)

    val icons = arrayListOf<Int>()

    if (needRemoveItem) {
        items.add(CameraDialogItem.REMOVE_PHOTO)
        // 2 is the position of REMOVE_PHOTO, passed as redItems to the sheet.
        icons.add(2)
    }

    val cameraImageFile: MutableState<File?> = viewModel.cameraImageFile

    // If this returns null, directory creation is skipped and File(null, name) treats the name
    // alone as the path.
    val picturesDir = context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    if (picturesDir != null) {
            if (!picturesDir.exists()) picturesDir.mkdirs()
    }

    // A new file after each taken or picked photo, so the next one does not overwrite it.
    val image = remember(cameraImageFile.value) { File(picturesDir, UUID.randomUUID().toString() + ".jpg") }
    // The empty file must exist as the camera or copy target; an IOException is only printed and
    // the flow goes on.
    if (!image.exists()) {
        try {
            image.createNewFile()
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
    }

    val imageUri: MutableState<Uri?> = remember { mutableStateOf(null) }

    val cameraPermissionState: PermissionState = rememberPermissionState(permission = android.Manifest.permission.CAMERA)

    val photoLauncher: ManagedActivityResultLauncher<Uri, Boolean> =
        rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) {
            Timber.v("imageDebugMode: [photoLauncher] it: ${it}")

            // False when the camera was cancelled or failed; then nothing is reported.
            if (!it) return@rememberLauncherForActivityResult

            viewModel.compressImage(context, image)

            // Reports the view model's file, not image; nothing is reported while it is null.
            cameraImageFile.value?.let { file -> successListener(file.path) }
        }

    // A null uri means the user backed out of the picker.
    val getContent =
        rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let { imageUri ->
                val success: (src: String?) -> Unit = { src ->
                    Timber.v("imageDebugMode: [getContent] imageSrc: $src")

                    viewModel.compressImage(context, image)

                    cameraImageFile.value?.let { file -> successListener(file.path) }
                }

                // The copied file then takes the same path as a camera photo; src is used only for
                // logging.
                viewModel.copyUriToFile(context, imageUri, image) { success(image.path) }
            }
        }

    // stringResource is composable, so labels are resolved here rather than inside the click
    // lambda.
    val listItems: List<String> = items.map { stringResource(id = it.textResourceId) }

    val onItemClick: (Int) -> Unit = { index ->
        when (index) {
            0 -> {
                // Without permission a tap only requests it; the user must tap again after
                // granting to open the camera.
                if (!cameraPermissionState.status.isGranted) {
                    cameraPermissionState.launchPermissionRequest()
                } else {
                    Timber.v("imageDebugMode: [getCameraUri] context: $context; image: $image; ${image.path}")

                    // The authority must match a provider declared as packageName +
                    // ".fileprovider", or getUriForFile throws.
                    imageUri.value = if (context == null) null else FileProvider.getUriForFile(
                        context, "${context.packageName}.fileprovider", image
                    )

                    Timber.v("imageDebugMode: [imageUri.value] ${imageUri.value}")

                    imageUri.value?.let { uriVal -> photoLauncher.launch(uriVal) }
                }
            }
            1 -> {
                // The MIME filter limits the picker to images.
                getContent.launch("image/*")
            }
            2 -> {
                removeClickListener()
            }
        }
    }

    // The sheet passes the clicked row's index to onItemClick.
    ModalBottomSheetChooseItem(
        coroutineScope = scope,
        sheetState = sheetState,
        items = listItems,
        modifier = modifier,
        redItems = icons,
        clickListener = onItemClick
    )
}
