/*
 * Builds a non-cancelable rationale alert from required fragment arguments, then hands its clicks
 * to GdprRationaleDialogListener. The listener receives the parsed arguments, a host wrapping the
 * parent fragment or activity, and a dismiss action. An absent arguments bundle or a missing text
 * or permission array throws IllegalArgumentException when the dialog is created.
 */
package com.vk.permission

import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment

class GdprRationaleDialogFragmentCompat : AppCompatDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        val args = arguments ?: throw IllegalArgumentException("No arguments.")

        val rationale = args.getString("arg_rationale_text") ?: throw IllegalArgumentException("Rational required.")
        val positiveButtonText = args.getString("arg_positive_button_text") ?: throw IllegalArgumentException("Positive button text required.")
        val negativeButtonText = args.getString("arg_negative_button_text") ?: throw IllegalArgumentException("Negative button text required.")
        // Not validated: an absent request code reads as 0.
        val requestCode = args.getInt("arg_request_code")
        val permissions = args.getStringArray("arg_permissions") ?: throw IllegalArgumentException("Permissions required.")
        // The theme is optional and stays null when the key is absent, so the dialog then uses the
        // plain context.
        val theme =  if (args.containsKey("arg_theme_id")) args.getInt("arg_theme_id") else null

        val pa = GdprRationaleDialogFragmentArgs(rationale, positiveButtonText, negativeButtonText, requestCode, permissions, theme)
        // A parent fragment takes precedence, so permission results and callbacks route to it
        // rather than to the activity.
        val host = parentFragment?.let { FragmentHost(it) } ?: ActivityHost(requireActivity())
        // The listener calls this only for non-positive buttons.
        val listener = GdprRationaleDialogListener(host, pa) {
            dismiss()
        }
        val themeContext = theme?.let { ContextThemeWrapper(requireContext(), it) } ?: requireContext()
        return AlertDialog.Builder(themeContext)
            .setCancelable(false)
            .setMessage(rationale)
            .setPositiveButton(positiveButtonText, listener)
            .setNegativeButton(negativeButtonText, listener)
            .create()
    }

}
