/*
 * Shows the password prompt as a bottom-sheet dialog with a fixed layout and theme. After the view
 * is created, it reads the VkAskPasswordData passed in the arguments and puts the default toolbar
 * picture on the toolbar. It then gives the data to the password view and focuses it. Last, it
 * makes the sheet open fully expanded when the dialog is shown.
 */
package com.vk.auth.ui.password.askpassword

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.vk.auth.DefaultAuthUiManager
import com.vk.auth.ui.VkAuthBottomSheetFragment
import com.vk.auth.ui.VkAuthToolbar
import info.dombezzabot.client.R

class VkAskPasswordBottomSheetFragment : VkAuthBottomSheetFragment() {

    private val layoutRes = R.layout.vk_ask_password_bottomsheet

    override fun getLayoutId() = layoutRes

    override fun getTheme() = R.style.VkFastLoginBottomSheetTheme

    lateinit var askPasswordData: VkAskPasswordData

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The arguments must hold a VkAskPasswordData under this key. If the bundle or the entry
        // is missing, the !! throws a NullPointerException, so the caller has to set the arguments
        // before the fragment is shown.
        askPasswordData = arguments?.getParcelable<VkAskPasswordData>("extra_extend_token_password_data")!!

        view.findViewById<VkAuthToolbar>(R.id.toolbar).apply {
            setPicture(DefaultAuthUiManager.getToolbarPicture(requireContext()))
        }
        view.findViewById<VkAskPasswordView>(R.id.vk_ask_pass_view).apply {
            setAskPasswordData(askPasswordData)
            requestFocus()
        }
        // Open the sheet fully expanded once it is shown
        dialog?.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            // This runs inside the show listener, when the dialog content exists. The state is
            // changed only if the design_bottom_sheet view is found.
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.also {
                val behavior = bottomSheetDialog.behavior
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
