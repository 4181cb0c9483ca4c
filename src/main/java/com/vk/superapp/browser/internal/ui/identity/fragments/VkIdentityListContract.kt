/*
 * Ties the identity list presenter to the lifecycle. Each start shows cached card data if a load
 * already succeeded, or else calls loadData. Destroying the view disposes the request still held.
 */
package com.vk.superapp.browser.internal.ui.identity.fragments

import com.vk.superapp.core.ui.mvp.BaseScreenContract

internal interface VkIdentityListContract {

    interface View : VkIdentityListContractCommon.View

    class PresenterImpl(view: View) : VkIdentityListContractCommon.PresenterImpl(view), BaseScreenContract.Presenter {

        override fun onStart() {
            cardData?.run {
                view.onLoadDone(this)
            } ?: loadData()
        }

        override fun onResume() {}

        override fun onViewCreated() {}

        override fun onPause() {}

        override fun onStop() {}

        override fun onDestroyView() {
            disposable?.dispose()
        }

        override fun onDestroy() {}

        override fun onBackPressed() {}

    }
}
