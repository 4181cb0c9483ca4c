/*
 * Decides whether a Uri may be shared by rejecting paths inside the app's private storage, in two
 * passes. The first pass builds a FileProvider Uri for a probe file in filesDir and rejects any
 * Uri whose path starts with that provider path's directory part; failures in this pass are
 * ignored. The second pass canonicalizes the Uri path and rejects anything under the parent of
 * cacheDir, except the temp uploads subdirectory. Any exception in the second pass is logged and
 * yields false.
 */
package com.vk.superapp.provider

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.vk.core.apps.BuildInfo
import com.vk.log.L
import java.io.File
import superapp.Superapp

class SecurityFileUtils(val context: Context) {

    /**
     * Checks if specified [uri] can be safely shared.
     * Uri can't point to our protected private files that are accessible only for the app itself.
     */
    @SuppressLint("SdCardPath")
    fun isFileSafeToShare(uri: Uri?): Boolean {
        if (uri == null) {
            L.w("can't share empty uri!")
            return false
        }

        runCatching {
            // checking our private files
            val providerTest = File(context.filesDir, "tmp.txt")
            val providerUri = try {
                // Falls back to the authorities from SakFileProvider when the build's authority is
                // empty; a thrown exception is reported and leaves providerUri null, which skips
                // this pass.
                FileProvider.getUriForFile(context, BuildInfo.fileProviderAuthority.ifEmpty { SakFileProvider.getAuthorities(context) }, providerTest)
            } catch (ex: Exception) {
                Superapp.superappAnalytics.trackExceptionOrFail(ex)
                null
            }
            val providerFilesPath = providerUri?.path
            val uriPath = uri.path
            // Dropping the trailing "tmp.txt" leaves the provider Uri's directory prefix, so any
            // file exposed beside the probe file matches.
            if (providerFilesPath != null && uriPath != null
                && uriPath.startsWith(providerFilesPath.substring(0, providerFilesPath.length - "tmp.txt".length))
            ) {
                L.w("can't share from private files data=$uri")
                return false
            }
        }

        // The lambda finishing normally gives true; an exception, such as an IOException from
        // canonicalization, is logged and gives false.
        return runCatching {
            // checking that uri does not point to our private app folder
            val privateCommonParent = context.cacheDir?.parentFile
            // The directory is created first so its canonical path resolves to a real location.
            val privateTempDir = context.cacheDir.resolve(SakPrivateSubdir.TEMP_UPLOADS.dirName).apply { mkdirs() }
            val privateTempDirCanonical = runCatching { privateTempDir.canonicalFile }.getOrElse { privateTempDir }
            // Canonicalizing resolves ".." segments and symlinks before the prefix check, so a
            // path cannot climb out of the temp dir to pass it.
            val uriCanonicalPath = uri.path?.let { File(it).canonicalFile }?.let(Uri::fromFile)?.path
            if (privateCommonParent != null && uriCanonicalPath != null) {
                val privateCommonParentCanonicalPath = privateCommonParent.canonicalPath
                val privateTempDirCanonicalPath = privateTempDirCanonical.canonicalPath

                // Only the temp uploads subdirectory is exempt inside the private parent
                // directory.
                if (uriCanonicalPath.startsWith(privateCommonParentCanonicalPath)
                    && !uriCanonicalPath.startsWith(privateTempDirCanonicalPath)
                ) {
                    L.w("can't share from private files data=$uri")
                    return false
                }
            } else {
                // A missing cache parent or a Uri without a path is treated as not shareable.
                return false
            }
        }.onFailure { L.e(it) }.isSuccess
    }
}
