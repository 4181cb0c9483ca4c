/*
 * Defines the contract between a screen that edits identity cards (address, phone, email) and its
 * presenter, plus a default presenter. The presenter fetches label choices through the superapp
 * identity API, merges them with labels the caller already holds, caches the result and replays it
 * to the view. Each save call chooses add or edit by whether the card id is zero and hands the
 * returned card to the view. All subscriptions go into one composite disposable.
 */
package com.vk.superapp.browser.internal.ui.identity.fragments

import android.content.Context
import android.widget.Toast
import superapp.SuperappBridgeRegistry
import com.vk.api.sdk.exceptions.VKApiException
import com.vk.superapp.api.dto.identity.WebIdentityAddress
import com.vk.superapp.api.dto.identity.WebIdentityCard
import com.vk.superapp.api.dto.identity.WebIdentityEmail
import com.vk.superapp.api.dto.identity.WebIdentityLabel
import com.vk.superapp.api.dto.identity.WebIdentityPhone
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import kotlinx.coroutines.selects.wrapProgress

internal object VkIdentityEditContractCommon {

    /**
     * Callbacks the presenter drives; context is nullable, and the presenter uses it for the
     * progress wrapper and for toasts.
     */
    interface View {
        val context: Context?
        fun onLoading()
        fun onLoadLabelsDone(categories: List<WebIdentityLabel>)
        fun onLoadFailed(ex: VKApiException)
        fun insertOrReplace(card: WebIdentityCard)
    }

    /**
     * Entry points the screen calls to fetch label choices and to store an edited or new card.
     */
    interface Presenter {
        fun loadLabels(card: String, existingLabels: ArrayList<WebIdentityLabel>)
        fun saveAddress(
            label: WebIdentityLabel,
            specifiedAddress: String,
            countryId: Int,
            cityId: Int,
            postalCode: String,
            cardId: Int
        )

        fun savePhone(label: WebIdentityLabel, phone: String, cardId: Int)
        fun saveEmail(label: WebIdentityLabel, email: String, cardId: Int)
    }

    /**
     * Open so it can be subclassed; the view given here receives every callback for the
     * presenter's lifetime.
     */
    open class PresenterImpl(private val view: View) : Presenter {

        /**
         * Label cache; it starts empty, so the first loadLabels call always fetches. If a fetch
         * returns nothing and existingLabels was empty, the cache stays empty and the next call
         * fetches again.
         */
        private var labels = listOf<WebIdentityLabel>()

        /**
         * Protected so subclasses can add their own subscriptions or clear the ones made here.
         */
        protected val disposables = CompositeDisposable()

        override fun loadLabels(card: String, existingLabels: ArrayList<WebIdentityLabel>) {
            // A non-empty cache is returned whatever card or existingLabels are passed, with no
            // request and no onLoading call.
            if (labels.isNotEmpty()) {
                view.onLoadLabelsDone(labels)
                return
            }

            view.onLoading()
            // onLoading is sent first so the view can show a loading state before the request's
            // result or error arrives.
            disposables += SuperappBridgeRegistry.getSuperappApi().identity.getLabels(type = card)
                .subscribe(
                    {
                        // Caller-supplied labels come first and fetched ones follow, with no
                        // de-duplication: existing [A] and fetched [B, C] give [A, B, C].
                        labels = existingLabels.toList() + it.toList()
                        view.onLoadLabelsDone(labels)
                    },
                    {
                        // A VKApiException reaches the view as is. Any other error is wrapped in a
                        // VKApiException carrying its message.
                        when (it) {
                            is VKApiException -> view.onLoadFailed(it)
                            else -> view.onLoadFailed(VKApiException(it.message))
                        }
                    }
                )
        }

        /**
         * Runs an add or edit request under a progress wrapper. On success the returned card goes
         * to the view, which inserts or replaces it. Any error is shown as a short toast.
         */
        private fun subscribeWithProgress(map: Single<out WebIdentityCard>) {
            // Kept in the shared disposable so this request can be cleared together with the label
            // request.
            disposables += map
                .wrapProgress(view.context as Context)
                .subscribe(
                    { view.insertOrReplace(it) },
                    {
                        when (it) {
                            is VKApiException -> Toast.makeText(view.context, it.localizedMessage, Toast.LENGTH_SHORT)
                                .show()
                            else -> Toast.makeText(view.context, it.localizedMessage, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                )
        }

        override fun saveAddress(
            label: WebIdentityLabel,
            specifiedAddress: String,
            countryId: Int,
            cityId: Int,
            postalCode: String,
            cardId: Int
        ) {
            // A cardId of 0 marks a card not yet stored, so it is added; any other value edits the
            // card with that id. For example, cardId 7 builds a WebIdentityAddress carrying 7 and
            // sends it to editAddress.
            if (cardId == 0) {
                // INSERT
                subscribeWithProgress(
                    SuperappBridgeRegistry.getSuperappApi().identity.addAddress(
                        label = label,
                        countryId = countryId, cityId = cityId, specifiedAddress = specifiedAddress, postalCode = postalCode
                    )
                )
            } else {
                // EDIT
                subscribeWithProgress(
                    SuperappBridgeRegistry.getSuperappApi().identity.editAddress(
                        WebIdentityAddress(label, specifiedAddress, postalCode, specifiedAddress, cardId, cityId, countryId)
                    )
                )
            }
        }

        /**
         * Same rule as for addresses: 0 calls addPhone, and any other id is wrapped with the label
         * and number in a WebIdentityPhone for editPhone.
         */
        override fun savePhone(label: WebIdentityLabel, phone: String, cardId: Int) {
            if (cardId == 0) {
                // INSERT
                subscribeWithProgress(
                    SuperappBridgeRegistry.getSuperappApi().identity.addPhone(
                        label = label, phoneNumber = phone
                    )
                )
            } else {
                // EDIT
                subscribeWithProgress(
                    SuperappBridgeRegistry.getSuperappApi().identity.editPhone(
                        WebIdentityPhone(label, phone, cardId)
                    )
                )
            }
        }

        /**
         * Same rule again: 0 calls addEmail, and any other id builds a WebIdentityEmail for
         * editEmail.
         */
        override fun saveEmail(label: WebIdentityLabel, email: String, cardId: Int) {
            if (cardId == 0) {
                // INSERT
                subscribeWithProgress(
                    SuperappBridgeRegistry.getSuperappApi().identity.addEmail(
                        label = label, email = email
                    )
                )
            } else {
                // EDIT
                subscribeWithProgress(
                    SuperappBridgeRegistry.getSuperappApi().identity.editEmail(
                        WebIdentityEmail(label, email, cardId)
                    )
                )
            }
        }
    }
}
