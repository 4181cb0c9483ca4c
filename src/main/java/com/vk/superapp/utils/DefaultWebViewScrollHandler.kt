/*
 * Implements ScrollHandler for a WebView, and Kotlin interface delegation routes every
 * NestedScrollingChild method straight to delegate, so the class body overrides none of them.
 */
package com.vk.superapp.utils

import android.webkit.WebView
import androidx.core.view.NestedScrollingChild

/**
 * A [ScrollHandler] for a [WebView] that forwards all nested scrolling calls to [delegate].
 */
internal class DefaultWebViewScrollHandler(
    private val webView: WebView,
    private val delegate: NestedScrollingChild
) : ScrollHandler, NestedScrollingChild by delegate {

    /**
     * Two-element buffers, one slot per axis, shaped like the offset and consumed arrays of nested
     * scroll dispatch calls.
     */
    private val scrollOffset = IntArray(2)
    private val scrollConsumed = IntArray(2)

    private var lastY = 0
    private var lastX = 0

    private var scrollDeltaY = 0
    private var scrollDeltaX = 0

    private var isDragging = false
    private var isFlinging = false
    private var isNestedScrollEnabled = false
    private var isTouchActive = false
    private var isScrollStarted = false
}
