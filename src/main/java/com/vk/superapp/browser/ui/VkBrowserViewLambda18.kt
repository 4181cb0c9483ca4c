/*
 * Wraps a Kotlin function as an RxJava Function whose result is cast to a type chosen by classId.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.identity.WebIdentityAddress
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class VkBrowserViewLambda18: Function<Any, Any> {
  private val function: Function1<Any?, Any?>
  
  private val classId: Int
  
  constructor(function: Function1<Any?, Any?>, classId: Int) {
    this.function = function
    this.classId = classId
  }
  
  override
  fun apply(obj: Any): Any {
    // classId 0 expects an ObservableSource and any other value a WebIdentityAddress; a null
    // result or one of another type throws at the cast.
    return when (classId) {
      0 -> {
        function.invoke(obj) as ObservableSource<*>
      }
      else -> {
        function.invoke(obj) as WebIdentityAddress
      }
    }
  }
}
