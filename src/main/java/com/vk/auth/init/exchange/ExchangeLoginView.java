/*
 * Exchange login screen that reuses the profile carousel view contract unchanged.
 */
package com.vk.auth.init.exchange;

import com.vk.auth.init.carousel.ProfileCarouselContract$View;

public interface ExchangeLoginView extends ProfileCarouselContract$View {
}
