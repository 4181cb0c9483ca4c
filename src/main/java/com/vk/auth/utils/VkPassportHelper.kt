/*
 * Builds the HTTPS URL of the account page on a given host, optionally limited to one page by a
 * query parameter.
 */
package com.vk.auth.utils

import android.net.Uri

object VkPassportHelper {

    fun getPassportUrl(vkUiHost: String, onlyPage: String? = null): String {
        return Uri.Builder()
            .scheme("https")
            .authority(vkUiHost)
            .appendEncodedPath("account/")
            .apply {
                onlyPage?.let {
                    appendQueryParameter("only_page", it)
                }
            }
            .build()
            .toString()
    }

}
