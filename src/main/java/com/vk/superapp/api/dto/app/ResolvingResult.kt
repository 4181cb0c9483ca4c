/*
 * Holds a resolved web application together with its embedded URL and a group id, with value-based
 * equality, hashing and a readable string form. Equality of the whole depends on how
 * WebApiApplication and WebAppEmbeddedUrl define their own equals.
 */
package com.vk.superapp.api.dto.app

class ResolvingResult(
    val app: WebApiApplication,
    val embeddedUrl: WebAppEmbeddedUrl,
    val groupId: Long
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResolvingResult) return false
        if (app != other.app) return false
        if (embeddedUrl != other.embeddedUrl) return false
        return groupId == other.groupId
    }

    override fun hashCode(): Int {
        var result = app.hashCode()
        result = 31 * result + embeddedUrl.hashCode()
        result = 31 * result + groupId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ResolvingResult(app=$app, embeddedUrl=$embeddedUrl, groupId=$groupId)"
    }
}
