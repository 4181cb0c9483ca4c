/*
 * Marker interface for the fullscreen error screen's view; it declares no methods.
 */
package com.vk.auth.commonerror.fullscreen;

public interface FullscreenErrorContract$View {
}
