/*
 * Appends an empty encoded segment so the path ends with a slash, e.g. a/b becomes a/b/.
 */
package com.vk.superapp.core.extensions

import android.net.Uri

fun Uri.Builder.closePath(): Uri.Builder = appendEncodedPath("")
