/*
 * Opens the consent bottom sheet over the fast login view and passes it the selected user's avatar
 * URL. The view's context is unwrapped until the hosting FragmentActivity is found, and that
 * activity's fragment manager shows the sheet. Exceptions thrown while showing it are logged.
 */
package com.vk.auth.ui.fastlogin

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.vk.auth.ui.consent.VkConsentScreenBottomSheetFragment
import com.vk.superapp.core.utils.VKCLogger

class ShowConsentScreenAction(val presenter: VkFastLoginPresenter) : Function0<Unit> {

    override fun invoke() {
        val vkFastLoginView = presenter.view
        val state = presenter.currentState
        val loadedUsers = state as? VkFastLoginState.LoadedUsers
        // Only a LoadedUsers state supplies an avatar, taken from infos at selectedIndex. In any
        // other state avatarUrl is null and the sheet receives a null string.
        val avatarUrl = loadedUsers?.let { it.infos[it.selectedIndex] }?.avatarUrl
        var context: Context = (vkFastLoginView as VkFastLoginView).context
        // Unwrap the context until the hosting activity is found
        while (context !is FragmentActivity && context is ContextWrapper) {
            context = context.baseContext
        }
        val fragmentActivity = context as? FragmentActivity
        val supportFragmentManager = fragmentActivity?.supportFragmentManager
        val vkConsentScreenBottomSheetFragment = VkConsentScreenBottomSheetFragment()
        val bundle = Bundle(1)
        bundle.putString("avatarUrl", avatarUrl)
        vkConsentScreenBottomSheetFragment.arguments = bundle
        supportFragmentManager!!
        try {
            // Showing a fragment after the state was saved would throw, so the sheet is skipped in
            // that case.
            if (supportFragmentManager.isStateSaved) {
                return
            }
            vkConsentScreenBottomSheetFragment.show(supportFragmentManager, "ConsentScreen")
        } catch (e: Exception) {
            VKCLogger.e(e)
        }
    }
}
