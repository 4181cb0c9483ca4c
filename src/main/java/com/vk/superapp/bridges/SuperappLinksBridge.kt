/*
 * A links bridge contract whose default openWebView does nothing.
 */
package com.vk.superapp.bridges

import android.content.Context

interface SuperappLinksBridge {
    fun openWebView(context: Context, url: String?, timeout: Long) {
    }

}
