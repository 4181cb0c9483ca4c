/*
 * Turns a successful verification-methods response into the method selector's list state by
 * mapping each method through the presenter's UI mapper, sorting by priority, possibly dropping
 * the currently selected method and appending a restore-access item. The resulting state goes to
 * the presenter, its view and its statistics, and when the list holds verification items a
 * countdown timer starts for the longest timeout.
 */
package com.vk.auth.verification.method_selection.impl

import com.vk.auth.verification.method_selection.api.MethodSelectorItem
import com.vk.auth.verification.otp.method_selector.data.models.EcosystemGetVerificationMethodsResponse
import com.vk.core.extensions.removeItemIf
import info.dombezzabot.client.R

internal class LoadVerificationMethodsSuccessHandler(
    private val presenter: MethodSelectorPresenter,
) : (EcosystemGetVerificationMethodsResponse) -> Unit {

    override fun invoke(response: EcosystemGetVerificationMethodsResponse) {
        val items = response.verificationMethods
            .map {
                presenter.uiStateMapper.convertFromDto(it)
            }.sortedBy {
                it.priority
            }.toMutableList<MethodSelectorItem>()

        val maybeSelectedMethodPresentInAvailableMethods = presenter.selectedMethodType != null
        // The selected method is dropped only when more than one item is present, so a lone method
        // is never filtered away; SelectedMethodFilter decides which item matches.
        if (maybeSelectedMethodPresentInAvailableMethods && items.size > 1) {
            items.removeItemIf(SelectedMethodFilter(presenter))
        }
        // The restore item reuses the highest priority: with priorities 1 and 3 it gets 3, and an
        // empty list gives 0.
        val lastPriority = items.maxOfOrNull {
            it.priority
        } ?: 0
        items += MethodSelectorItem.RestoreType(
            accessTitle = presenter.context.getString(R.string.vk_otp_method_selection_verification_methods_restore_access_title),
            priority = lastPriority,
        )
        val state = if (items.isEmpty()) {
            MethodSelectorContract.State.Loading
        } else {
            MethodSelectorContract.State.Loaded(items)
        }
        presenter.state = state
        presenter.view?.setState(state)
        presenter.stat.state = state
        presenter.stat.updateAvailabilityFromState(AvailableFactors())
        (presenter.state as? MethodSelectorContract.State.Loaded)?.let { state ->
            val maxWaitTime = state.items.filterIsInstance<MethodSelectorItem.VerificationType>().maxByOrNull {
                it.timeoutSeconds
            }
            maxWaitTime?.let {
                presenter.timer = MethodSelectorTimer(
                    initItems = state.items,
                    maxWaitTime = it.timeoutSeconds,
                    listener = presenter.timerListener,
                ).also { timer ->
                    timer.start()
                }
            }
        }
    }
}
