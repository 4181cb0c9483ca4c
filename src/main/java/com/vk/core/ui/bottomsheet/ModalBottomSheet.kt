package com.vk.core.ui.bottomsheet

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.vk.core.extensions.toActivitySafe

/**
 * Modal sheet shown as a dialog fragment; menus keep the shown sheet to dismiss it.
 */
open class ModalBottomSheet : DialogFragment() {

    // The content set through the Builder; a sheet restored without it closes at once.
    private var contentView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (contentView == null && javaClass == ModalBottomSheet::class.java) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = contentView ?: return super.onCreateDialog(savedInstanceState)
        (view.parent as? ViewGroup)?.removeView(view)
        return BottomSheetDialog(requireContext()).apply { setContentView(view) }
    }

    /**
     * Builds a sheet around a content view and shows it in the activity the context belongs to.
     */
    open class Builder(private val context: Context) {
        private var view: View? = null

        fun setView(view: View): Builder {
            this.view = view
            return this
        }

        // The shown sheet, or null when the context has no activity to host it or its state is saved.
        fun show(tag: String?): ModalBottomSheet? {
            val activity = context.toActivitySafe() as? FragmentActivity ?: return null
            val manager = activity.supportFragmentManager
            if (manager.isStateSaved) return null
            val sheet = ModalBottomSheet()
            sheet.contentView = view
            sheet.show(manager, tag)
            return sheet
        }
    }
}
