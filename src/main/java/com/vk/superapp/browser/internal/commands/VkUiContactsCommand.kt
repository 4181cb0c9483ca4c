package com.vk.superapp.browser.internal.commands

import androidx.fragment.app.Fragment

/**
 * OPEN_CONTACTS: opens the system contact picker from fragment; the picked contact comes back in
 * the fragment's activity result, and a denial is reported on bridge.
 */
internal class VkUiContactsCommand(val fragment: Fragment) : VkUiBaseCommand() {

    override fun execute(data: String?) {
        PickContactOnUiThread(this).invoke()
    }
}
