package com.vk.superapp.browser.internal.bridges.js

/**
 * The bridge of the VK mini app browser; the feature delegates hold it as its core type.
 */
abstract class JsVkBrowserBridge : JsVkBrowserCoreBridge()
