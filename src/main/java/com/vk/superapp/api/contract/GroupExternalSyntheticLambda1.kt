/*
 * Lets MemberYesCheckFunction run as an RxJava Function. Input is cast to BaseBoolIntDto? and the
 * result is true only for YES.
 */
package com.vk.superapp.api.contract

import com.vk.api.generated.base.dto.BaseBoolIntDto
import io.reactivex.rxjava3.functions.Function

class GroupExternalSyntheticLambda1(memberYesCheckFunction: MemberYesCheckFunction) : Function<Any, Any> {
    val function: (BaseBoolIntDto?) -> Boolean = memberYesCheckFunction

    override fun apply(o: Any): Any =
        function.invoke(o as BaseBoolIntDto?)
}
