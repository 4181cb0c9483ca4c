/*
 * Turns a Kotlin function into an RxJava Consumer: every accepted item is forwarded once, and the
 * result is ignored.
 */
package com.vk.superapp.browser.ui

import io.reactivex.rxjava3.functions.Consumer

class VkBrowserViewLambda2: Consumer<Any> {
  private val function: Function1<Any?, Any?>
  
  private val classId: Int
  
  constructor(function: Function1<Any?, Any?>, classId: Int) {
    this.function = function
    this.classId = classId
  }
  
  override
  fun accept(obj: Any): Unit {
    // classId 0 and the fallback reach the identical call, so the stored id does not change
    // behavior.
    when (classId) {
      0 -> {
        function.invoke(obj)
      }
      else -> {
        function.invoke(obj)
      }
    }
  }
}
