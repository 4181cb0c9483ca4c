/*
 * Pairs the URL a web app view loads with an optional original URL, and compares and hashes by
 * both values.
 */
package com.vk.superapp.api.dto.app

class WebAppEmbeddedUrl(val viewUrl: String, val originalUrl: String?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebAppEmbeddedUrl) return false
        if (viewUrl != other.viewUrl) return false
        if (originalUrl != other.originalUrl) return false
        return true
    }

    override fun hashCode(): Int {
        var result = viewUrl.hashCode()
        // A null originalUrl adds 0, so in that case only viewUrl shapes the hash.
        result = 31 * result + (originalUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WebAppEmbeddedUrl(viewUrl=$viewUrl, originalUrl=$originalUrl)"
    }
}
