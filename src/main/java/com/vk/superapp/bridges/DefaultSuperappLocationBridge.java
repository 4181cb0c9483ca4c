/*
 * Implements the location bridge by forwarding each call to LocationUtils.INSTANCE, adding only
 * the 3000L argument on the two fast lookups.
 */
package com.vk.superapp.bridges;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.vk.location.LocationUtils;

import io.reactivex.rxjava3.core.Observable;

public final class DefaultSuperappLocationBridge implements SuperappLocationBridge {
    /**
     * Unlike the other methods, this one accepts any Context rather than a FragmentActivity; it
     * shares the 3000L argument with the fast variant below.
     */
    public final Observable getCurrentLocationHighAccuracyFastWithCheck(Context context) {
        return LocationUtils.INSTANCE.getCurrentLocationHighAccuracyFastWithCheck(context, 3000L);
    }

    public final Observable getCurrentLocationHighAccuracyFast(FragmentActivity activity) {
        return LocationUtils.INSTANCE.getCurrentLocationHighAccuracyFast(activity, 3000L);
    }

    public final Observable getCurrentLocationHighAccuracy(FragmentActivity activity) {
        return LocationUtils.INSTANCE.getCurrentLocationHighAccuracy(activity);
    }

    public final boolean isLocationEnabled(FragmentActivity activity) {
        return LocationUtils.INSTANCE.isLocationEnabled(activity);
    }
}
