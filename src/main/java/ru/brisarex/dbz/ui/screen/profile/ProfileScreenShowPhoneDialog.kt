/*
 * Function object that requests the phone dialog by always passing true to the setter.
 */
package ru.brisarex.dbz.ui.screen.profile

class ProfileScreenShowPhoneDialog(
    private val setShowPhoneDialog: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        setShowPhoneDialog(true)
    }
}
