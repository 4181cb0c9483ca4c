package com.vk.permission

/**
 * Implemented by the activity or fragment that hosts a rationale dialog, to learn that the user
 * dismissed it instead of going on to the permission request.
 */
interface GdprRationaleDialogCallbacks {

    fun onGdprRationaleDialogDismiss(requestCode: Int, permissions: Array<String>)
}
