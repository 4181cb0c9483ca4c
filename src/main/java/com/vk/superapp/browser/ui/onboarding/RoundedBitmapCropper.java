/*
 * Holds one Path and one Paint, created with the instance and never reassigned.
 */
package com.vk.superapp.browser.ui.onboarding;

import android.graphics.Paint;
import android.graphics.Path;

public final class RoundedBitmapCropper {

    public final Path path = new Path();
    public final Paint paint = new Paint();
}
