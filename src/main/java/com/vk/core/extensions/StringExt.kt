/*
 * String helpers for null-or-empty checks, URI parsing and capitalising the first letter by the
 * default locale. toArrayList copies the collection only when it is not already an ArrayList.
 */
@file:JvmName("StringExtKt")

package com.vk.core.extensions

import android.net.Uri
import java.util.Locale

fun String.toUri(): Uri = Uri.parse(this)

fun String?.emptyToNull(): String? = if (isNullOrEmpty()) null else this

fun CharSequence?.isNotEmpty(): Boolean = this != null && length > 0

fun String.firstCharToUpper(): String =
    replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

fun <T> Collection<T>.toArrayList(): ArrayList<T> = this as? ArrayList<T> ?: ArrayList(this)
