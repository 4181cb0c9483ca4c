package com.vk.auth.verification.method_selection.impl

import com.vk.auth.verification.method_selection.api.MethodSelectorItem
import com.vk.auth.verification.otp.method_selector.data.mapToDomain

internal class SelectedMethodFilter(
    private val presenter: MethodSelectorPresenter,
) : (MethodSelectorItem) -> Boolean {

    // Matches the item of the currently selected method, provided that method is among the available ones
    override fun invoke(methodSelectorItem: MethodSelectorItem): Boolean {
        // Nothing matches when the selected type is not available. Items that are not verification
        // types map to null and are kept.
        return presenter.selectedMethodType in presenter.availableMethodTypes &&
            (methodSelectorItem as? MethodSelectorItem.VerificationType)?.mapToDomain() == presenter.selectedMethodType
    }
}
