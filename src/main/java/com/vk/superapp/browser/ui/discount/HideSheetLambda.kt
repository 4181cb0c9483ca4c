/*
 * A tap handler that hides the given bottom sheet whenever the view is clicked.
 */
package com.vk.superapp.browser.ui.discount

import android.view.View

internal class HideSheetLambda(private val sheet: PersonalDiscountModalBottomSheet) : (View) -> Unit {
    override fun invoke(view: View) {
        sheet.hide()
    }
}
