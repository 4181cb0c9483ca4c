/*
 * Adapts a Kotlin function to an RxJava Consumer with no branch selector; each item is forwarded
 * and the function's result is ignored.
 */
package com.vk.superapp.browser.ui

import io.reactivex.rxjava3.functions.Consumer

class VkBrowserViewLambda27: Consumer<Any> {
  private val function: Function1<Any?, Any?>
  
  constructor(function: Function1<Any?, Any?>) {
    this.function = function
  }
  
  override
  fun accept(obj: Any): Unit {
    function.invoke(obj)
  }
}
