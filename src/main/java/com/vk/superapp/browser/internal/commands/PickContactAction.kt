/*
 * Opens the system contact picker from the command's fragment with request code 21, so the result
 * comes back to that fragment.
 */
package com.vk.superapp.browser.internal.commands

import android.content.Intent
import android.provider.ContactsContract

internal class PickContactAction(private val command: VkUiContactsCommand) : Function0<Unit> {

    override fun invoke() {
        val contactPickerIntent =
            Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
        command.fragment.startActivityForResult(contactPickerIntent, 21)
    }
}
