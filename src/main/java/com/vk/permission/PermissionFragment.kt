package com.vk.permission

import androidx.fragment.app.Fragment
import pub.devrel.easypermissions.EasyPermissions

/**
 * A headless fragment that PermissionHelper adds to the activity to request permissions and receive
 * their results. A request is kept in [pendingCallbacks] under its slot; its request code is the slot
 * followed by "13" (13, 113, 213), so the slot is the request code divided by 100.
 */
class PermissionFragment : Fragment(), EasyPermissions.PermissionCallbacks, GdprRationaleDialogCallbacks {

    val pendingCallbacks = HashMap<Int, PermissionCallbacks>()

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    // EasyPermissions reports the granted part first, then the denied part: the request counts as
    // granted only when every required permission is among the granted ones.
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        val callbacks = pendingCallbacks[requestCode / 100] ?: return
        if (perms.containsAll(callbacks.requiredPermissions.asList())) {
            pendingCallbacks.remove(requestCode / 100)
            callbacks.onGranted?.invoke(perms)
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        val callbacks = pendingCallbacks[requestCode / 100] ?: return
        if (perms.any { it in callbacks.requiredPermissions }) {
            pendingCallbacks.remove(requestCode / 100)
            callbacks.onDenied?.invoke(perms)
        }
    }

    override fun onGdprRationaleDialogDismiss(requestCode: Int, permissions: Array<String>) {
        val callbacks = pendingCallbacks.remove(requestCode / 100) ?: return
        val context = context ?: return
        callbacks.onDenied?.invoke(permissions.filterNot { EasyPermissions.hasPermissions(context, it) })
    }
}
