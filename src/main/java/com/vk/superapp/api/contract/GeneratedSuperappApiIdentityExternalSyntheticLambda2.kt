/*
 * Lets an EmailFromResponse be used as an RxJava Function, so a create response emitted by a
 * request becomes a WebIdentityEmail carrying the server-assigned id.
 */
package com.vk.superapp.api.contract

import com.vk.api.generated.base.dto.BaseCreateResponseDto
import com.vk.superapp.api.dto.identity.WebIdentityEmail
import io.reactivex.rxjava3.functions.Function

class GeneratedSuperappApiIdentityExternalSyntheticLambda2(emailFromResponse: EmailFromResponse) :
    Function<BaseCreateResponseDto, WebIdentityEmail> {
    val function: Function1<BaseCreateResponseDto, WebIdentityEmail> = emailFromResponse

    override fun apply(obj: BaseCreateResponseDto): WebIdentityEmail {
        return function.invoke(obj)
    }
}
