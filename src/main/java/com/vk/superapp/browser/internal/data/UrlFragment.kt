package com.vk.superapp.browser.internal.data

/**
 * The fragment (the part after '#') of a web app's URL, without the '#'; null when there is none.
 */
data class UrlFragment(@JvmField val fragment: String?)
