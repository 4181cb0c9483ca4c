/*
 * A single process-wide RxBus of Country values, shared through a static field.
 */
package com.vk.auth.enterphone.choosecountry;

import com.vk.rx.RxBus;

public final class ChooseCountryBusKt {
    public static final RxBus<Country> countryBus = new RxBus<>();
}
