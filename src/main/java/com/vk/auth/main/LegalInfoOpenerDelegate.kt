package com.vk.auth.main

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.vk.superapp.core.utils.VKCLogger

/**
 * Opens a legal document link (terms, policy and the like) in a browser.
 */
class LegalInfoOpenerDelegate(private val context: Context) {

    fun handleUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            VKCLogger.e(e)
        }
    }
}
