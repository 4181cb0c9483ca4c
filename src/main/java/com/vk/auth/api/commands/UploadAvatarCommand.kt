/*
 * Sets a user's owner photo through the VK API in three steps. First it gets an upload URL from
 * photos.getOwnerPhotoUploadServer. Then it POSTs the image to that URL as a multipart "photo"
 * part. Last, it passes the returned server, photo and hash to photos.saveOwnerPhoto. The URL
 * fetch and the save are each tried up to three times. A source starting with "http" is first
 * downloaded with OkHttp, re-encoded as JPEG into a cache file and uploaded inside the network
 * callback, so onExecute returns before that upload finishes; any other source is uploaded
 * synchronously.
 */
package com.vk.auth.api.commands

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.net.toUri
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.VKApiProgressListener
import com.vk.api.sdk.VKHttpPostCall
import com.vk.api.sdk.internal.ApiCommand
import com.vk.api.sdk.internal.HttpMultipartEntry
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.internal.WebApiRequest
import com.vk.superapp.core.utils.VKCLogger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

internal class UploadAvatarCommand(
    private val currentUserId: UserId,
    private val source: String,
    private val cacheDir: File
) : ApiCommand<Unit>() {

    /**
     * 30 seconds, which is 30000 ms, applied to the multipart upload call.
     */
    private val timeoutMs = TimeUnit.SECONDS.toMillis(30L)
    /**
     * Shared limit for both retry helpers, which run at retry 0, 1 and 2, so each step is tried at
     * most three times; also passed as the upload call's own retry setting.
     */
    private val retryCount = 2
    /**
     * Always null here, so the forEach loops in both requests add no parameters.
     */
    private val extraParams: Map<String, Int>? = null

    private val uploadServerRequest = UploadServerRequest(currentUserId, extraParams)

    override fun onExecute(manager: VKApiManager) {
        // Fetched before branching and on the calling thread, so a failure here throws from
        // onExecute even for remote sources.
        val uploadServerUrl = uploadServerUrl(manager, 0)
        if (source.startsWith("http")) {
            // Remote image: download it, re-encode as JPEG into the cache dir, then upload asynchronously
            val request = Request.Builder()
                .url(source)
                .build()
            OkHttpClient().newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) = Unit

                override fun onResponse(call: Call, response: Response) {
                    if (!response.isSuccessful) response.close()
                    if (response.isSuccessful) {
                        val cacheFile = File(cacheDir, "avatar_to_upload_${System.currentTimeMillis()}")
                        var inputStream: InputStream? = null
                        var fos: FileOutputStream? = null
                        try {
                            inputStream = response.body?.source()?.inputStream()
                            fos = FileOutputStream(cacheFile)
                            val image: Bitmap = BitmapFactory.decodeStream(inputStream)
                            image.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            // Decoding or writing failed, so the partial file is deleted and the
                            // upload is skipped; the finally block still closes both streams.
                            cacheFile.delete()
                            return
                        } finally {
                            inputStream?.close()
                            fos?.close()
                        }
                        val fileToUpload = cacheFile.toUri().toString()
                        try {
                            val uploadedPhoto = uploadPhoto(manager, uploadServerUrl, fileToUpload)
                            saveWithRetry(
                                manager,
                                SavePhotoRequest(currentUserId, uploadedPhoto.server, uploadedPhoto.photo, uploadedPhoto.hash, extraParams),
                                0
                            )
                        } catch (e: Exception) {
                            // No caller is waiting on this callback, so upload and save errors can
                            // only be logged.
                            VKCLogger.e("savePhotoFromServer", e)
                        } finally {
                            // The temporary JPEG is removed whether the upload and save succeed or
                            // fail.
                            cacheFile.delete()
                        }
                    }
                }
            })
        } else {
            // A local source goes unchanged to Uri.parse, so it must already be a URI string;
            // upload and save errors propagate to the caller.
            val uploadedPhoto = uploadPhoto(manager, uploadServerUrl, source)
            saveWithRetry(
                manager,
                SavePhotoRequest(currentUserId, uploadedPhoto.server, uploadedPhoto.photo, uploadedPhoto.hash, extraParams),
                0
            )
        }
    }

    private fun uploadServerUrl(manager: VKApiManager, retry: Int): String {
        try {
            return uploadServerRequest.execute(manager)
        } catch (e: Throwable) {
            // Trace: failures at retry 0 and 1 recurse because 1 and 2 are not above 2; a failure
            // at retry 2 gives 3 > 2 and rethrows the last error.
            if (retry + 1 > retryCount) throw e
            return uploadServerUrl(manager, retry + 1)
        }
    }

    private fun saveWithRetry(manager: VKApiManager, request: SavePhotoRequest, retry: Int) {
        try {
            request.execute(manager)
        } catch (e: Throwable) {
            // Same retry rule as uploadServerUrl, reusing one request object for every attempt.
            if (retry + 1 > retryCount) throw e
            return saveWithRetry(manager, request, retry + 1)
        }
    }

    private fun uploadPhoto(manager: VKApiManager, url: String, file: String): UploadedPhoto {
        val config = manager.config
        val call = VKHttpPostCall.Builder().url(url)
            .args("lang", config.lang)
            .apply {
                parts.put("photo", HttpMultipartEntry.File(Uri.parse(file)))
            }
            .timeoutMs(timeoutMs)
            .retryCount(retryCount)
            .build()
        // The upload server's reply is read by UploadedPhotoParser, whose three strings feed
        // SavePhotoRequest.
        return manager.execute(call, VKApiProgressListener.EMPTY, UploadedPhotoParser())
    }

    internal class UploadedPhoto(
        val server: String,
        val photo: String,
        val hash: String
    )

    private class UploadServerRequest(ownerId: UserId, extraParams: Map<String, Int>?) :
        WebApiRequest<String>("photos.getOwnerPhotoUploadServer") {

        init {
            addParam(ownerId)
            extraParams?.forEach { addParam(it.value, it.key) }
        }

        override fun parse(responseJson: JSONObject): String {
            // Reads the upload_url string inside the top-level response object; a missing key
            // makes getJSONObject or getString throw.
            return responseJson.getJSONObject("response").getString("upload_url")
        }
    }

    private class SavePhotoRequest(ownerId: UserId, server: String, photo: String, hash: String, extraParams: Map<String, Int>?) :
        WebApiRequest<Unit>("photos.saveOwnerPhoto") {

        init {
            addParam(ownerId)
            addParam("server", server)
            addParam("photo", photo)
            addParam("hash", hash)
            extraParams?.forEach { addParam(it.value, it.key) }
        }

        /**
         * The save reply's content is discarded, and callers only rely on execute returning
         * without an exception.
         */
        override fun parse(json: JSONObject) = Unit
    }
}
