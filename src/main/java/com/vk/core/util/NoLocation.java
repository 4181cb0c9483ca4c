/*
 * One shared Location whose provider is NO_LOCATION; every other field keeps Location's defaults.
 */
package com.vk.core.util;

import android.location.Location;

public final class NoLocation extends Location {

    public static final NoLocation INSTANCE = new NoLocation();

    public NoLocation() { super("NO_LOCATION"); }

}
