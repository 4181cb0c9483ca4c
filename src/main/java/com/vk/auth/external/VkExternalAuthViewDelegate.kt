/*
 * Implements the auth view contract for a FragmentActivity, sending error delegates, toasts and
 * progress wrapping through a styled context.
 */
package com.vk.auth.external

import androidx.fragment.app.FragmentActivity
import com.vk.auth.commonerror.delegate.DefaultCommonApiErrorViewDelegate
import com.vk.superapp.utils.styledSak
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.selects.wrapProgress
import superapp.SuperappBridgeRegistry

internal class VkExternalAuthViewDelegate(
    private val activity: FragmentActivity
) : VkAuthContract.View {
    /**
     * Every member below uses this styled context rather than the activity itself.
     */
    private val context = activity.styledSak()

    override fun createCommonApiErrorViewDelegate() = DefaultCommonApiErrorViewDelegate(context)

    override fun showErrorToast(error: String) {
        // The toast is shown through the superapp UI router, not directly through the activity.
        SuperappBridgeRegistry.superappUiRouter.showToast(context, error)
    }

    override fun <T> wrapProgress(single: Single<T>): Single<T> {
        // Delegates to the wrapProgress extension, giving it the styled context.
        return single.wrapProgress(context)
    }
}
