/*
 * Stops all animation on a view and pins its alpha and translationY.
 */
package com.vk.core.extensions;

import android.view.View;

public final class AnimationExtKt {
    public static final void clearAnimationExt(View view, float alpha, float translationY) {
        view.clearAnimation();
        view.setAlpha(alpha);
        view.setTranslationY(translationY);
        // Listeners are removed before cancel so that cancelling does not fire the old animation's
        // callbacks.
        view.animate().setListener(null).setUpdateListener(null).cancel();
    }
}
