// Stand-in for VK's Android SDK (com.vk.api.sdk, not served in the version the code calls): written from its callers.
package com.vk.api.sdk.internal

import android.net.Uri

/**
 * A part of a multipart POST; [File] sends the content behind a URI.
 */
sealed class HttpMultipartEntry {
    class File(val fileUri: Uri) : HttpMultipartEntry()
}
