/*
 * Opens the auth router's restore screen with a no-available-verification-methods reason, carrying
 * the presenter's restore message trimmed, or null when absent.
 */
package com.vk.auth.verification.method_selection.impl

import com.vk.auth.main.AuthLib
import com.vk.auth.restore.RestoreReason

internal class RestoreAccessAction(
    private val view: MethodSelectorView,
) : () -> Unit {

    override fun invoke() {
        val authConfig = AuthLib.getAuthConfig()
        val restoreReason = RestoreReason.NoAvailableVerificationMethodsError(
            subtitle = view.presenter.restoreReasonMessage?.trim(),
        )
        authConfig.router.openRestore(restoreReason)
    }
}
