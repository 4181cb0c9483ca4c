/*
 * Works the same as TrackingElementProvider: each invocation reads the fast-login view's tracking
 * elements afresh rather than holding a list.
 */
package com.vk.auth.ui.fastlogin

class TrackingElementSource(private val view : com.vk.auth.ui.fastlogin.VkFastLoginView) : kotlin.Function0<kotlin.collections.List<com.vk.registration.funnels.TrackingElement>> {
  override operator fun invoke(): kotlin.collections.List<com.vk.registration.funnels.TrackingElement> = view.getTrackingElement()
}
