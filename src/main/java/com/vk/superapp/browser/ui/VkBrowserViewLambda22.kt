/*
 * Wraps a Kotlin function as an RxJava Consumer of nullable items, so null values are passed on as
 * well.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.ui.scopes.ScopesController
import io.reactivex.rxjava3.functions.Consumer

class VkBrowserViewLambda22: Consumer<Any?> {
  private val function: Function1<Any?, Any?>
  
  private val classId: Int
  
  constructor(function: Function1<Any?, Any?>, classId: Int) {
    this.function = function
    this.classId = classId
  }
  
  override
  fun accept(obj: Any?): Unit {
    // In each of the three branches obj, possibly null, is handed to the function once and the
    // function's return value is dropped.
    when (classId) {
      0 -> {
        function.invoke(obj)
      }
      1 -> {
        function.invoke(obj)
      }
      else -> {
        val scopeCache = ScopesController.scopeCache
        function.invoke(obj)
      }
    }
  }
}
