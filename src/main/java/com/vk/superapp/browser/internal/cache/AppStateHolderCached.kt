package com.vk.superapp.browser.internal.cache

import com.vk.superapp.browser.internal.cache.contract.AppStateHolder

/**
 * The app state kept by the in-memory apps cache: the cached page data, and whether the page has
 * finished loading.
 */
class AppStateHolderCached internal constructor(internal val data: AppCache) : AppStateHolder {
    var isLoaded = false
    internal val appState: AppCache get() = data
}
