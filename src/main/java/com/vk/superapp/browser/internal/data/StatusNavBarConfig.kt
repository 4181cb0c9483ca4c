package com.vk.superapp.browser.internal.data

/**
 * Colors and style of the system bars a web app asks for. A null color leaves that bar as it is;
 * statusBarStyle "light" means light content (dark bar), any other value dark content.
 */
data class StatusNavBarConfig(
    val statusBarColor: Int?,
    val statusBarStyle: String?,
    val navigationBarColor: Int?
)
