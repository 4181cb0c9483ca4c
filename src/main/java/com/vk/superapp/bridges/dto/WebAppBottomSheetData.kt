/*
 * Holds bottom sheet content, all of it nullable, with up to three buttons that each pair a title
 * with a click listener, plus cancel and click callback interfaces.
 */
package com.vk.superapp.bridges.dto

class WebAppBottomSheetData(
    val title: String?,
    val height: Int?,
    val subtitle: String?,
    val isExpandable: Boolean?,
    val message: CharSequence?,
    val note: CharSequence?,
    val primaryButton: WebAppBottomSheetButtonInfo?,
    val secondaryButton: WebAppBottomSheetButtonInfo?,
    val tertiaryButton: WebAppBottomSheetButtonInfo?,
    val cancelListener: OnCancelListener?
) {

    data class WebAppBottomSheetButtonInfo(
        val title: CharSequence,
        val clickListener: OnButtonClickedListener
    )

    /**
     * As a fun interface, it can be passed as a lambda, like OnCancelListener.
     */
    fun interface OnButtonClickedListener {
        fun onClicked()
    }

    fun interface OnCancelListener {
        fun onCancel()
    }

    interface OnClickListener {
        fun onPositive()

        fun onNegative()

        fun onCancel()
    }
}
