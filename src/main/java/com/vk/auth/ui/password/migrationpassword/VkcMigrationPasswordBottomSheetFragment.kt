/*
 * Shows the migration password screen as a bottom sheet that opens at full height. The fragment
 * reads VkAskPasswordData from its arguments once its view exists, hands it to the embedded
 * VkcMigrationPasswordView and focuses that view. The toolbar's navigation icon closes the sheet
 * after hiding the keyboard. Callers must put the data in the arguments before the view is
 * created.
 */
package com.vk.auth.ui.password.migrationpassword

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.vk.auth.ui.VkAuthBottomSheetFragment
import com.vk.auth.ui.VkAuthToolbar
import com.vk.auth.ui.password.askpassword.VkAskPasswordData
import com.vk.core.util.KeyboardUtils
import info.dombezzabot.client.R

class VkcMigrationPasswordBottomSheetFragment : VkAuthBottomSheetFragment() {
    lateinit var askPasswordData: VkAskPasswordData
    private val layoutId = R.layout.vk_ok_to_vkc_ask_password_bottomsheet

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun getTheme(): Int {
        return R.style.VkFastLoginBottomSheetTheme
    }

    /**
     * Builds the dialog with the same style that getTheme returns, so both use one theme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = BottomSheetDialog(requireContext(), R.style.VkFastLoginBottomSheetTheme)
        // Expand the sheet to full height once it is shown
        dialog.setOnShowListener { it ->
            val view = (it as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
            // The sheet container can be missing, and then the height and state are left as they
            // are.
            if (view != null) {
                val bottomSheetBehavior = BottomSheetBehavior.from(view)
                val layoutParams = view.layoutParams
                layoutParams.height = -1
                view.layoutParams = layoutParams
                bottomSheetBehavior.state = 3
            }
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The data must be stored under this key; if the arguments or the entry are missing, the
        // !! below throws a NullPointerException.
        val parcelable = arguments?.getParcelable<VkAskPasswordData>("extra_extend_token_password_data")
        askPasswordData = parcelable!!
        val vk_ask_pass_view: VkcMigrationPasswordView = view.findViewById(R.id.vk_ask_pass_view)
        vk_ask_pass_view.setAskPasswordData(askPasswordData)
        vk_ask_pass_view.requestFocus()
        val closeButton = view.findViewById<VkAuthToolbar>(R.id.toolbar)
        closeButton.setNavigationIconVisible(true)
        // The keyboard is hidden through the view's context first; dialog is nullable, so nothing
        // is dismissed if it is absent.
        closeButton.setNavigationOnClickListener {
            val context = it.context
            KeyboardUtils.hideKeyboard(context)
            dialog?.dismiss()
        }
    }
}
