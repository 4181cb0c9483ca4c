/*
 * Starts external activities from any Context; FLAG_ACTIVITY_NEW_TASK lets a non-activity context,
 * such as the application, launch them.
 */
package ru.brisarex.dbz.utils.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri

fun Context.openWebBrowser(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

fun Context.shareApplication(text: String) {
    val intent = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, text)
    // A null chooser title leaves the system default in place.
    startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
