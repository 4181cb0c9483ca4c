package com.vk.superapp.browser.internal.cache.contract

/**
 * The state of a hosted web app as its users see it, whatever store keeps it.
 */
interface AppStateHolder
