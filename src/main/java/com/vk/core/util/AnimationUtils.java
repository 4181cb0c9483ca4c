/*
 * Builds several framework and AndroidX interpolators in a static initializer, which runs once,
 * when the class is first initialized. No field holds the instances.
 */
package com.vk.core.util;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public final class AnimationUtils {

    // Interpolators are created once when the class is loaded
    static {
        new AccelerateDecelerateInterpolator();
        new DecelerateInterpolator();
        new AccelerateInterpolator();

        // A factor of 2.0f gives a steeper ease than the no-argument versions above, which use a
        // factor of 1.
        new DecelerateInterpolator(2.0f);
        new AccelerateInterpolator(2.0f);

        new FastOutSlowInInterpolator();
        new LinearOutSlowInInterpolator();
        new FastOutLinearInInterpolator();
    }
}
