/*
 * Callback that runs image compression through the view model and then decides whether to report
 * success to the listener.
 */
package ru.brisarex.dbz.ui.base

import android.content.Context
import androidx.compose.runtime.MutableState
import java.io.File
import ru.brisarex.dbz.viewmodels.BaseViewModel

private class CameraDialogPickResult(
    private val viewModel: BaseViewModel,
    private val context: Context,
    private val imageFile: File,
    private val compressedImageFile: MutableState<File?>,
    private val successListener: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.compressImage(context, imageFile)
        // The listener fires only if compressedImageFile holds a non-null value when this check
        // runs, and it receives the original imageFile path, not the compressed file's path.
        if (compressedImageFile.value != null) {
            successListener.invoke(imageFile.path)
        }
    }
}
