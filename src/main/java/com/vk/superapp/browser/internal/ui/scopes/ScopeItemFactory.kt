/*
 * Turns a scope name into a ScopeItem by looking up its description, and returns null when the
 * scope is missing from the map or its description is blank.
 */
package com.vk.superapp.browser.internal.ui.scopes

import com.vk.superapp.bridges.dto.ScopeItem

class ScopeItemFactory(private val scopeDescriptions: Map<String, String>) : (String) -> ScopeItem? {
    override fun invoke(scope: String): ScopeItem? = scopeDescriptions[scope]
        ?.takeIf(String::isNotBlank)
        ?.let { description -> ScopeItem(scope = scope, description = description) }
}
