/*
 * Wraps an AddressFromResponse so it can be passed where RxJava expects a Function. apply just
 * forwards each address response to it and returns the resulting WebIdentityAddress.
 */
package com.vk.superapp.api.contract

import com.vk.api.generated.identity.dto.IdentityAddressResponseDto
import com.vk.superapp.api.dto.identity.WebIdentityAddress
import io.reactivex.rxjava3.functions.Function

class GeneratedSuperappApiIdentityExternalSyntheticLambda0(addressFromResponse: AddressFromResponse) :
    Function<IdentityAddressResponseDto, WebIdentityAddress> {
    val function: Function1<IdentityAddressResponseDto, WebIdentityAddress> = addressFromResponse

    override fun apply(obj: IdentityAddressResponseDto): WebIdentityAddress {
        return function.invoke(obj)
    }
}
