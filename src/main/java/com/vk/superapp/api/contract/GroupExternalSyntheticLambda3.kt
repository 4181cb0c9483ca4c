/*
 * Exposes GroupMapFunction as an RxJava Function that turns a GroupsGetByIdObjectResponseDto into
 * a WebGroup list. If groups is null, apply throws IllegalArgumentException.
 */
package com.vk.superapp.api.contract

import com.vk.api.generated.groups.dto.GroupsGetByIdObjectResponseDto
import io.reactivex.rxjava3.functions.Function

class GroupExternalSyntheticLambda3(groupMapFunction: GroupMapFunction) : Function<Any, Any> {
    val function: (GroupsGetByIdObjectResponseDto) -> List<*> = groupMapFunction

    override fun apply(o: Any): Any =
        function.invoke(o as GroupsGetByIdObjectResponseDto)
}
