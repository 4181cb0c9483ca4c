/*
 * Handles the rationale dialog's button clicks for either an activity or a fragment host. The
 * positive button asks EasyPermissions to request the permissions directly with the stored request
 * code. Any other button notifies the host, if it implements GdprRationaleDialogCallbacks, then
 * runs the dismiss action.
 */
package com.vk.permission

import android.content.DialogInterface
import pub.devrel.easypermissions.helper.PermissionHelper as EasyPermissionHelper

internal class GdprRationaleDialogListener(private val host: PermissionHost, private val args: GdprRationaleDialogFragmentArgs, private val dismissAction: () -> Unit) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            // No dismiss action runs here; the request goes straight out without showing another
            // rationale.
            DialogInterface.BUTTON_POSITIVE -> {
                if (host is ActivityHost) {
                    val activity = host.getActivity()
                    EasyPermissionHelper.newInstance(activity).directRequestPermissions(args.requestCode, *args.permissions)
                } else if (host is FragmentHost) {
                    host.fragment.let {
                        EasyPermissionHelper.newInstance(it).directRequestPermissions(args.requestCode, *args.permissions)
                    }
                }
            }
            else -> {
                // Covers the negative button and any other button value; a host without the
                // callbacks interface is simply not notified.
                if (host is ActivityHost) {
                    host.getActivity().also { activity ->
                        if (activity is GdprRationaleDialogCallbacks) {
                            activity.onGdprRationaleDialogDismiss(args.requestCode, args.permissions)
                        }
                    }
                } else if (host is FragmentHost) {
                    host.fragment.also { fragment ->
                        if (fragment is GdprRationaleDialogCallbacks) {
                            fragment.onGdprRationaleDialogDismiss(args.requestCode, args.permissions)
                        }
                    }
                }
                // Runs even when no host was notified, so the dialog always closes on this path.
                dismissAction.invoke()
            }
        }
    }
}
