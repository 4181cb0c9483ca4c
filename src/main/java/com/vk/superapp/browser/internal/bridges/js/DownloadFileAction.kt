/*
 * Starts a file download requested through the JS bridge and reports the outcome back to the page.
 * A valid URL is enqueued with the system DownloadManager into the public Downloads folder, and a
 * PublishSubject for the result is stored in the shared SuperAppDownloadUtils.subjects map under
 * the enqueue id. Any other string is handed to saveBase64File and yields one success pair. The
 * subscription is disposed when the presenter's view is destroyed.
 */
package com.vk.superapp.browser.internal.bridges.js

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.URLUtil
import app.util.DisposableUtils
import java.io.File
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.utils.SuperAppDownloadUtils
import com.vk.superapp.core.errors.VkAppsErrors
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.json.JSONObject

internal class DownloadFileAction(
    private val bridge: JsVkBrowserCoreBridge,
    private val context: Context,
    private val url: String,
    private val name: String,
    private val callbackId: String
) : () -> Unit {

    override fun invoke() {
        // Only the last path component is kept, so "a/b/report.pdf" becomes "report.pdf". Empty,
        // "." or ".." names fail before anything is enqueued.
        val fileName = File(name).name
        if (fileName.isEmpty() || fileName == "." || fileName == "..") {
            bridge.sendEventFailed(JsApiMethodType.DOWNLOAD_FILE, VkAppsErrors.Client.UNKNOWN_ERROR)
            return
        }
        val isUrl = URLUtil.isValidUrl(url)
        val obs = if (isUrl) {
            val uri = Uri.parse(url)

            val request = DownloadManager.Request(uri)
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.allowScanningByMediaScanner()

            PublishSubject.create<Pair<Boolean, Int>>()
                .let {
                    (context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager)?.let { downloadManager ->
                        val downloadReference = downloadManager.enqueue(request)
                        val subjects = SuperAppDownloadUtils.subjects
                        // The map entry lets a holder of SuperAppDownloadUtils.subjects emit this
                        // download's (success, code) pair on the subject.
                        subjects[downloadReference] = it
                        // The wrapped observable is returned so disposing it removes the stored subject
                        it.doOnDispose { subjects.remove(downloadReference) }
                    } ?: it
                }
        } else {
            // If the save completes, the pair (true, 100) is emitted; if it throws, the error goes
            // to the error handler below.
            Completable.fromCallable { SuperAppDownloadUtils.saveBase64File(context, fileName, url) }
                .andThen(Observable.just(true to 100))
        }
        val disposable =
            obs
                .subscribe(
                    {
                        // The pair's first value chooses the branch. On failure the second value
                        // is sent as text, so (false, 16) reports "16".
                        if (it.first) bridge.sendEventSuccess(
                            JsApiMethodType.DOWNLOAD_FILE,
                            callbackId,
                            JSONObject().apply {
                                put("result", true)
                            }
                        )
                        else bridge.sendEventFailed(
                            JsApiMethodType.DOWNLOAD_FILE, VkAppsErrors.Client.UNKNOWN_ERROR,
                            it.second.toString()
                        )
                    }, {
                        bridge.sendEventFailed(JsApiMethodType.DOWNLOAD_FILE, it)
                    }
                )
        // Disposing here also runs the doOnDispose above, which removes the map entry.
        DisposableUtils.disposeOnDestroyOf(bridge.presenter?.view, disposable)
    }
}
