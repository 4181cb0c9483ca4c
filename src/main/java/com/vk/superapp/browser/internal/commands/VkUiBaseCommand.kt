package com.vk.superapp.browser.internal.commands

import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * One native command of a mini app; data is the command's argument as the bridge got it (JSON or
 * a plain value), or null when it has none.
 */
abstract class VkUiBaseCommand {

    /**
     * The bridge the command answers on; null until the screen sets it, and then nothing is sent.
     */
    var bridge: JsVkBrowserCoreBridge? = null

    /**
     * Work the command starts that must end with the screen.
     */
    var disposables: CompositeDisposable? = null

    abstract fun execute(data: String?)
}
