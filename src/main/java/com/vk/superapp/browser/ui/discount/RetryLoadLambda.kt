/*
 * A tap handler that asks the given sheet to retry its load.
 */
package com.vk.superapp.browser.ui.discount

import android.view.View

internal class RetryLoadLambda(private val sheet: PersonalDiscountModalBottomSheet) : (View) -> Unit {
    override fun invoke(view: View) {
        sheet.retryLoad()
    }
}
