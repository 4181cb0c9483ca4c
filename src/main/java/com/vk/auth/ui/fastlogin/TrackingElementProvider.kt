/*
 * Wraps the fast-login view as a function that asks the view for its current tracking elements
 * again on every call.
 */
package com.vk.auth.ui.fastlogin

class TrackingElementProvider(private val view : com.vk.auth.ui.fastlogin.VkFastLoginView) : kotlin.Function0<kotlin.collections.List<com.vk.registration.funnels.TrackingElement>> {
  override operator fun invoke(): kotlin.collections.List<com.vk.registration.funnels.TrackingElement> = view.getTrackingElement()
}
