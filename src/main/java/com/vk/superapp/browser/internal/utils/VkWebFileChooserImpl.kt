package com.vk.superapp.browser.internal.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.vk.superapp.bridges.browser.VkWebFileChooser
import java.io.File

/**
 * Picks files with the system picker from fragment's activity. The page's callback is always
 * answered, with null when the user cancels or nothing can be picked.
 */
class VkWebFileChooserImpl(private val fragment: Fragment) : VkWebFileChooser {

    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var onSelectCallback: (Uri) -> Unit = {}

    override fun update(filePathCallback: ValueCallback<Array<Uri>>?, onSelectCallback: (Uri) -> Unit) {
        // A page that is still waiting gets an empty answer, so its file input is not stuck.
        this.filePathCallback?.onReceiveValue(null)
        this.filePathCallback = filePathCallback
        this.onSelectCallback = onSelectCallback
    }

    override fun showChooser(mimeTypes: Array<String>, enableCapture: Boolean, chooserMode: Int) {
        val activity = fragment.activity
        if (activity == null) {
            deliver(null)
            return
        }
        val pick = Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(if (mimeTypes.size == 1) mimeTypes[0].trim() else "*/*")
        if (mimeTypes.size > 1) {
            pick.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.map { it.trim() }.toTypedArray())
        }
        if (chooserMode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        val chooser = Intent.createChooser(pick, null)
        var captureUri: Uri? = null
        if (enableCapture && mimeTypes.any { it.trim().startsWith("image/") || it.trim() == "*/*" }) {
            // The camera writes the photo to a file of the app's own, shared through the app's file
            // provider; its result carries no URI, so the page gets this one.
            val photo = File(activity.getExternalFilesDir(null), "web_capture_${System.currentTimeMillis()}.jpg")
            captureUri = FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", photo)
            val capture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, captureUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(capture))
        }
        val key = "vk_web_file_chooser_" + System.identityHashCode(this)
        var launcherRef: androidx.activity.result.ActivityResultLauncher<Intent>? = null
        val launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.StartActivityForResult()) { result ->
            val uris = if (result.resultCode == Activity.RESULT_OK) {
                WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
                    ?: result.data?.clipData?.let { clip -> Array(clip.itemCount) { clip.getItemAt(it).uri } }
                    ?: captureUri?.let { arrayOf(it) }
            } else {
                null
            }
            deliver(uris)
            launcherRef?.unregister()
        }
        launcherRef = launcher
        try {
            launcher.launch(chooser)
        } catch (e: Exception) {
            launcher.unregister()
            deliver(null)
        }
    }

    private fun deliver(uris: Array<Uri>?) {
        uris?.forEach { onSelectCallback(it) }
        filePathCallback?.onReceiveValue(uris)
        filePathCallback = null
    }
}
