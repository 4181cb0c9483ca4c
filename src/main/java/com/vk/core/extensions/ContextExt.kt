@file:JvmName("ContextExtKt")

package com.vk.core.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.TypedValue

// The value of a theme attribute (a color or an int) as this context's theme resolves it.
fun resolveInt(attr: Int, context: Context): Int {
    val value = TypedValue()
    context.theme.resolveAttribute(attr, value, true)
    return value.data
}

@JvmName("resolveIntOf")
fun Int.resolveInt(context: Context): Int = resolveInt(this, context)

fun Context.resolveInt(attr: Int): Int = resolveInt(attr, this)

// The activity this context is or wraps, or null.
fun Context.toActivitySafe(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

// The color this theme attribute resolves to in the context's theme (0 when the theme lacks it).
fun Int.resolveColor(context: Context): Int = com.vk.palette.VkThemeHelperBase.resolveColor(this, context)
