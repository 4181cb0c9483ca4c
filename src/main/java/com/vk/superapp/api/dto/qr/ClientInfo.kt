/*
 * Describes the client that requests authorization: its id, name, optional icon, official flag,
 * requested scopes and terms links, all compared field by field.
 */
package com.vk.superapp.api.dto.qr

import com.vk.superapp.api.dto.auth.VkAuthAppScope

class ClientInfo(
    val clientId: Int,
    val clientName: String,
    val clientIconUrl: String?,
    val isOfficialClient: Boolean,
    val scopeList: List<VkAuthAppScope>?,
    val termsLinks: List<TermsLinksResponse>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClientInfo) return false

        if (clientId != other.clientId) return false
        if (clientName != other.clientName) return false
        if (clientIconUrl != other.clientIconUrl) return false
        if (isOfficialClient != other.isOfficialClient) return false
        // List equality goes element by element, so equal scopes in the same order match; a null
        // list only equals another null.
        if (scopeList != other.scopeList) return false
        if (termsLinks != other.termsLinks) return false

        return true
    }

    override fun hashCode(): Int {
        var result = clientId
        result = 31 * result + clientName.hashCode()
        result = 31 * result + (clientIconUrl?.hashCode() ?: 0)
        // Folds the flag in as 1 or 0, and each null field below adds 0, which keeps hashCode
        // consistent with equals.
        result = 31 * result + (if (isOfficialClient) 1 else 0)
        result = 31 * result + (scopeList?.hashCode() ?: 0)
        result = 31 * result + (termsLinks?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "ClientInfo(clientId=$clientId, clientName=$clientName, clientIconUrl=$clientIconUrl, " +
            "isOfficialClient=$isOfficialClient, scopeList=$scopeList, termsLink=$termsLinks)"

}
