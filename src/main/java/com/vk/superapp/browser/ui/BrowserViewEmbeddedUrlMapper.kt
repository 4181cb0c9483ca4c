package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.WebAppEmbeddedUrl

// Function: maps WebAppEmbeddedUrl to its viewUrl string
object BrowserViewEmbeddedUrlMapper : Function1<WebAppEmbeddedUrl, String> {
    /**
     * Only viewUrl is kept; other fields of the embedded URL are dropped.
     */
    override fun invoke(app: WebAppEmbeddedUrl) = app.viewUrl
}
