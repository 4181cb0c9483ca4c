/*
 * Pairs the name of a terms document with its URL; two instances are equal only when both strings
 * match, and the hash folds the name first, then the url.
 */
package com.vk.superapp.api.dto.qr

class TermsLinksResponse(
    val name: String,
    val url: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TermsLinksResponse) return false

        if (name != other.name) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "TermsLinksResponse(name=$name, url=$url)"
    }

}
