/*
 * Wraps three navigation commands as parameterless function objects that can be passed on and run
 * later. When invoked, each looks up a VkUiCommand on the bridge presenter's commands controller
 * and executes it. If the presenter, controller or command is null, the safe-call chain makes the
 * call do nothing.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.commands.controller.VkUiCommand

internal class JsNavigationDelegate(bridge: JsVkBrowserBridge) {

    val bridge: JsVkBrowserCoreBridge = bridge

    class OpenCodeReaderAction(val delegate: JsNavigationDelegate) : () -> Unit {
        override fun invoke() {
            delegate.bridge.presenter
                ?.commandsController
                ?.getCmd(VkUiCommand.OPEN_CODE_READER)
                ?.execute(null)
        }
    }

    class OpenContactsAction(val delegate: JsNavigationDelegate) : () -> Unit {
        override fun invoke() {
            delegate.bridge.presenter
                ?.commandsController
                ?.getCmd(VkUiCommand.OPEN_CONTACTS)
                ?.execute(null)
        }
    }

    class OpenVmojiCaptureAction(
        val delegate: JsNavigationDelegate,
        val argument: String?
    ) : () -> Unit {
        override fun invoke() {
            delegate.bridge.presenter
                ?.commandsController
                ?.getCmd(VkUiCommand.OPEN_VMOJI_CAPTURE)
                ?.execute(argument)
        }
    }
}
