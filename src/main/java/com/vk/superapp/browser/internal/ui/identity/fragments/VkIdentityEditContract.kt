/*
 * Ties the edit screen's presenter to the fragment lifecycle. The logic lives in the common
 * presenter. The only lifecycle work here is clearing its disposables when the view is destroyed.
 */
package com.vk.superapp.browser.internal.ui.identity.fragments

import com.vk.superapp.core.ui.mvp.BaseScreenContract

internal interface VkIdentityEditContract {

    interface View : VkIdentityEditContractCommon.View

    class PresenterImpl(
        v: View
    ) : VkIdentityEditContractCommon.PresenterImpl(v), BaseScreenContract.Presenter {

        override fun onStart() {}

        override fun onResume() {}

        override fun onViewCreated() {}

        override fun onPause() {}

        override fun onStop() {}

        override fun onDestroyView() {
            disposables.clear()
        }

        override fun onDestroy() {}

        override fun onBackPressed() {}

    }
}
