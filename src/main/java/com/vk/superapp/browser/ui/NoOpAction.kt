/*
 * A function that takes no arguments and does nothing, for callers that need an action with no
 * effect.
 */
package com.vk.superapp.browser.ui

internal val NoOpAction: () -> Unit = {}
