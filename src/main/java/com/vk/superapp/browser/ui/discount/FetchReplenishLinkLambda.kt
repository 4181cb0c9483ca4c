/*
 * Handles a tap on the replenish button. It flags the sheet, then requests a balance-replenishment
 * link through the store.getReplenishBalanceLink API method. The result goes to the sheet's
 * link-opening consumer, with loading hooks wrapped around the request.
 */
package com.vk.superapp.browser.ui.discount

import android.view.View
import androidx.fragment.app.`BackStackRecordState$$ExternalSyntheticOutline0`
import com.vk.auth.ApiCallExtensions
import com.vk.auth.main.`VkClientAuthModel$$ExternalSyntheticLambda2`
import com.vk.auth.ui.fastloginbutton.`VkFastLoginButtonSilentAuthCallback$$ExternalSyntheticLambda0`
import com.vk.superapp.api.contract.`GeneratedSuperappApi$Store$$ExternalSyntheticLambda0`
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.store.`StoreService$DefaultImpls$$ExternalSyntheticLambda0`
import com.vk.superapp.bridges.DefaultSuperappApiBridge
import com.vk.superapp.browser.internal.bridges.js.features.`JsCallsDelegate$$ExternalSyntheticLambda0`
import io.reactivex.rxjava3.internal.functions.Functions
import superapp.SuperappBridgeRegistry

internal class FetchReplenishLinkLambda(
    private val sheet: PersonalDiscountModalBottomSheet
) : (View) -> Unit {
    override fun invoke(view: View) {
        // This flag is set before the request starts, so it stays recorded even if the request
        // fails or is disposed.
        sheet.replenishClicked = true
        val superappApi: DefaultSuperappApiBridge = SuperappBridgeRegistry.getSuperappApi()
        // Billing availability is read again on each tap rather than cached. For example, false
        // here sends no_inapp as true.
        val hasInAppBilling = SuperappApiCore.hasInAppBilling()
        // Ask for a link without in-app purchases when billing is unavailable
        val noInApp: Boolean? = !hasInAppBilling
        val call = InternalApiMethodCall(
            "store.getReplenishBalanceLink",
            `StoreService$DefaultImpls$$ExternalSyntheticLambda0`()
        )
        if (noInApp != null) {
            call.addParam("no_inapp", noInApp)
        }
        val request = ApiCallExtensions.toWebApiRequest(call)
        request.isSilentRequest = true
        // The subscribe-time hook and the terminate hook both receive the sheet. A success value
        // goes through the sheet's OpenReplenishLinkConsumer. Any error that onErrorReturn does
        // not absorb reaches RxJava's default missing-error handler.
        val disposable = request.toUiSingle()
            .map(`GeneratedSuperappApi$Store$$ExternalSyntheticLambda0`())
            .onErrorReturn(`BackStackRecordState$$ExternalSyntheticOutline0`())
            .doOnSubscribe(
                `VkClientAuthModel$$ExternalSyntheticLambda2`(
                    PersonalDiscountModalBottomSheet.ShowLoadingConsumer(sheet),
                    5
                )
            )
            .doOnTerminate(`VkFastLoginButtonSilentAuthCallback$$ExternalSyntheticLambda0`(sheet, 1))
            .subscribe(
                `JsCallsDelegate$$ExternalSyntheticLambda0`(
                    PersonalDiscountModalBottomSheet.OpenReplenishLinkConsumer(sheet),
                    2
                ),
                Functions.ON_ERROR_MISSING
            )
        // The sheet's composite holds this subscription, so the request is disposed together with
        // the sheet's other subscriptions when that composite is cleared or disposed.
        sheet.compositeDisposable.add(disposable)
    }
}
