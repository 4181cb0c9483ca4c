/*
 * Holds an app's requested scopes, the names of granted permissions and optional terms and privacy
 * links. The primary constructor is private, so callers go through the secondary one, which only
 * reorders the arguments.
 */
package com.vk.superapp.api.dto.app

import com.vk.superapp.api.dto.auth.VkAuthAppScope

data class AppPermissions private constructor(val vkConnectPermissions: List<VkAuthAppScope>?,
                          val grantedPermissions: List<String>,
                          val termsLink: String?,
                          val privacyPolicyLink: String?) {

    // Public constructor takes the links first; properties keep their declared order for equals/hashCode/toString.
    constructor(termsLink: String?,
                privacyPolicyLink: String?,
                vkConnectPermissions: List<VkAuthAppScope>?,
                grantedPermissions: List<String>) : this(vkConnectPermissions, grantedPermissions, termsLink, privacyPolicyLink)
}
