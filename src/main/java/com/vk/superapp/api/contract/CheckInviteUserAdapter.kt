/*
 * Wraps a function that produces CheckInviteUserData as an RxJava Function, so it can be passed to
 * operators such as map.
 */
package com.vk.superapp.api.contract

import com.vk.superapp.api.dto.user.CheckInviteUserData
import io.reactivex.rxjava3.functions.Function

internal class CheckInviteUserAdapter(private val function : (Any?) -> CheckInviteUserData) : Function<Any, Any> {

    override fun apply(t: Any): Any = function(t)

}
