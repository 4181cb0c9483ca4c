/*
 * Adapts IdentityListFunction to an RxJava Function. apply throws ClassCastException if the
 * wrapped function returns something other than a List.
 */
package com.vk.superapp.api.contract

import io.reactivex.rxjava3.functions.Function

class GeneratedSuperappApiIdentityExternalSyntheticLambda1(identityListFunction: IdentityListFunction) :
    Function<Any, List<*>> {
    @Suppress("UNCHECKED_CAST")
    val function: Function1<Any?, Any?> = identityListFunction as Function1<Any?, Any?>

    override fun apply(obj: Any): List<*> {
        return function.invoke(obj) as List<*>
    }
}
