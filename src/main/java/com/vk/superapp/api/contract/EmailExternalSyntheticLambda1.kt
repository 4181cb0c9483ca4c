/*
 * Wraps an EmailMapFunctionCopy as an RxJava Function that maps an EmailCreationResponseDto to an
 * EmailCreationResponse.
 */
package com.vk.superapp.api.contract

import com.vk.api.generated.email.dto.EmailCreationResponseDto
import com.vk.superapp.api.dto.email.EmailCreationResponse
import io.reactivex.rxjava3.functions.Function

internal class EmailExternalSyntheticLambda1(emailMapFunctionCopy: EmailMapFunctionCopy) : Function<Any, Any> {
    val function: (EmailCreationResponseDto) -> EmailCreationResponse = emailMapFunctionCopy

    /**
     * Input of any other type throws ClassCastException before mapping starts.
     */
    override fun apply(o: Any): Any =
        function.invoke(o as EmailCreationResponseDto)
}
