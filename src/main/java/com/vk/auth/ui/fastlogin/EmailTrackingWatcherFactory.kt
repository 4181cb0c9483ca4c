/*
 * Supplies a new text watcher tied to the registration EMAIL tracking element on every call, for
 * use wherever a no-argument factory function is expected.
 */
package com.vk.auth.ui.fastlogin

object EmailTrackingWatcherFactory : kotlin.Function0<com.vk.registration.funnels.TrackingTextWatcher> {
  override operator fun invoke(): com.vk.registration.funnels.TrackingTextWatcher {
    val tracker: com.vk.registration.funnels.RegistrationElementsTracker = com.vk.registration.funnels.RegistrationElementsTracker
    return com.vk.registration.funnels.TrackingTextWatcher(com.vk.registration.funnels.TrackingElement.Registration.EMAIL)
  }
}
