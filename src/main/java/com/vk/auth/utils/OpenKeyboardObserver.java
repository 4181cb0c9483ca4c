/*
 * Posts a stored runnable on the nested scroll view each time the keyboard opens, and does nothing
 * when it closes. The runnable is created with this observer as its argument, so it can reach the
 * view and callback fields.
 */
package com.vk.auth.utils;

import android.view.View;

import androidx.activity.ComponentActivity$$ExternalSyntheticLambda0;
import androidx.core.widget.NestedScrollView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenKeyboardObserver implements KeyboardController.Observer {
    public final Function0<Unit> callback;
    public final ComponentActivity$$ExternalSyntheticLambda0 scrollRunnable;
    public final View view;

    public OpenKeyboardObserver(NestedScrollView nestedScrollView, Function0<Unit> function0) {
        this.view = nestedScrollView;
        this.callback = function0;
        this.scrollRunnable = new ComponentActivity$$ExternalSyntheticLambda0(this, 2);
    }

    @Override
    public final void onKeyboardOpened(int i) {
        View view = this.view;
        ComponentActivity$$ExternalSyntheticLambda0 scrollRunnable = this.scrollRunnable;
        if (view != null) {
            // Removing any pending copy first keeps repeated open events from queuing the runnable
            // more than once; post runs it later on the view's UI thread, not inline.
            view.removeCallbacks(scrollRunnable);
        }
        if (view != null) {
            view.post(scrollRunnable);
        }
    }

    @Override
    public final void onKeyboardClosed() {
    }
}
