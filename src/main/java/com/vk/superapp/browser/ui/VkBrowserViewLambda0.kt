/*
 * Wraps a Kotlin function as an RxJava Function and casts each result to ObservableSource, so any
 * other result throws at the cast.
 */
package com.vk.superapp.browser.ui

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class VkBrowserViewLambda0(private val function: Function1<Any?, Any?>): Function<Any, Any> {
  
  override
  fun apply(obj: Any): Any {
    return function.invoke(obj) as ObservableSource<*>
  }
}
