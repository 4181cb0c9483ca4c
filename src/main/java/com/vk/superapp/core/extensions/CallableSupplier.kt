/*
 * Adapts a CustomApiRequestCallable into an RxJava Supplier that yields a one-item Observable.
 */
package com.vk.superapp.core.extensions

import com.vk.superapp.api.internal.requests.common.CustomApiRequestCallable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Supplier

import java.util.concurrent.Callable

internal class CallableSupplier<T : Any>(
    lambda: CustomApiRequestCallable<T>
) : Supplier<Observable<T>> {
    private val callable: Callable<T> = lambda
    /**
     * Runs the call synchronously each time get is invoked; an exception from call leaves get
     * instead of producing an Observable.
     */
    override fun get(): Observable<T> = Observable.just(callable.call())
}
