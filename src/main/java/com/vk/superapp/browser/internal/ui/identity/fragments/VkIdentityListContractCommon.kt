/*
 * Loads the user's identity card data through the superapp API and reports the outcome to a View.
 * The presenter keeps the last received data in cardData and the running subscription in
 * disposable. Both callbacks reset disposable when the request ends.
 */
package com.vk.superapp.browser.internal.ui.identity.fragments

import com.vk.api.sdk.exceptions.VKApiException
import com.vk.superapp.api.dto.identity.WebIdentityCardData
import io.reactivex.rxjava3.disposables.Disposable
import superapp.SuperappBridgeRegistry

internal interface VkIdentityListContractCommon {

    interface Presenter {
        fun loadData()
    }

    open class PresenterImpl(
        val view: View
    ) : Presenter {

        var disposable: Disposable? = null
        var cardData: WebIdentityCardData? = null

        final override fun loadData() {
            // A non-null disposable means a request is running, so a repeated call starts no
            // second one.
            if (disposable != null) return
            disposable = SuperappBridgeRegistry.getSuperappApi().identity.getCard().subscribe(
                { cardData ->
                    this.cardData = cardData
                    // A null result is stored but not passed to the view.
                    cardData?.let(view::onLoadDone)
                    disposable = null
                }, {
                    // An API error reaches the view as is; any other is wrapped in a
                    // VKApiException carrying its message.
                    if (it is VKApiException) view.onLoadFailed(it) else view.onLoadFailed(VKApiException(it.message))
                    disposable = null
                }
            )
        }
    }

    interface View {
        fun onLoadDone(cardData: WebIdentityCardData)
        fun onLoadFailed(error: VKApiException)
    }
}
