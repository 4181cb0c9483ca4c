/*
 * Maps any scope string to the app's privacy policy link, or to an empty string when none is set.
 */
package com.vk.superapp.browser.internal.vkconnect

import com.vk.superapp.api.dto.app.AppPermissions

internal class ScopeDescriptionMapper(
    private val permissions: AppPermissions
) : (String) -> String {
    override fun invoke(it: String) = permissions.privacyPolicyLink.orEmpty()
}
