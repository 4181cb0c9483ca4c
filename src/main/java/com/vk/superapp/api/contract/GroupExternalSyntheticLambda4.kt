/*
 * Wraps GroupOkCheckFunction for RxJava. apply yields true only for OK, and false for null or any
 * other value.
 */
package com.vk.superapp.api.contract

import com.vk.api.generated.base.dto.BaseOkResponseDto
import io.reactivex.rxjava3.functions.Function

class GroupExternalSyntheticLambda4(groupOkCheckFunction: GroupOkCheckFunction) : Function<Any, Any> {
    val function: (BaseOkResponseDto?) -> Boolean = groupOkCheckFunction

    override fun apply(o: Any): Any =
        function.invoke(o as BaseOkResponseDto?)
}
