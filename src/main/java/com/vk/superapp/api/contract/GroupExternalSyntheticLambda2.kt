/*
 * Adapts GroupOkCheckAltFunction to RxJava's Function. Input is cast to BaseOkResponseDto?, and
 * the result is true only when it equals OK.
 */
package com.vk.superapp.api.contract

import com.vk.api.generated.base.dto.BaseOkResponseDto
import io.reactivex.rxjava3.functions.Function

class GroupExternalSyntheticLambda2(groupOkCheckAltFunction: GroupOkCheckAltFunction) : Function<Any, Any> {
    val function: (BaseOkResponseDto?) -> Boolean = groupOkCheckAltFunction

    override fun apply(o: Any): Any =
        function.invoke(o as BaseOkResponseDto?)
}
