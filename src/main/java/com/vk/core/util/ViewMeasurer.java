/*
 * Waits until a view has a positive measured width and height. It checks this in a pre-draw
 * listener that the constructor registers at once. On the first pass where both sizes are
 * positive, it unregisters itself and calls onViewMeasured on the callback, exactly once. Because
 * the view is held weakly, a collected view simply stops the checks.
 */
package com.vk.core.util;

import android.view.View;
import android.view.ViewTreeObserver;

import com.vk.core.snackbar.VkSnackbarAnimator$$ExternalSyntheticLambda0;

import java.lang.ref.WeakReference;

public final class ViewMeasurer implements ViewTreeObserver.OnPreDrawListener {

    public final WeakReference<View> viewRef;
    public final ViewMeasurerCallback callback;

    public interface ViewMeasurerCallback {
    }

    public ViewMeasurer(View view, VkSnackbarAnimator$$ExternalSyntheticLambda0 callback) {
        viewRef = new WeakReference<>(view);
        this.callback = callback;
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(this);
    }

    @Override
    public boolean onPreDraw() {
        View view = viewRef.get();

        // Returning true lets the pending draw go ahead.
        if (view == null)
            return true;

        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        // A dead observer cannot be used to remove listeners, so this pass is skipped.
        if (!viewTreeObserver.isAlive())
            return true;

        boolean width = true;
        boolean height = true;

        int viewWidth = view.getMeasuredWidth();
        int viewHeight = view.getMeasuredHeight();

        // Both sizes must be positive; a measure of 0 by 120, for example, keeps the listener
        // waiting.
        if (viewWidth <= 0)
            width = false;
        if (viewHeight <= 0)
            height = false;

        if (width && height) {
            // The listener is removed before the callback runs, so a callback that triggers
            // another draw cannot fire it twice.
            viewTreeObserver.removeOnPreDrawListener(this);
            ((VkSnackbarAnimator$$ExternalSyntheticLambda0) callback).onViewMeasured();
        }

        return true;
    }
}
