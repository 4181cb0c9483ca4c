/*
 * Sets a view's bottom padding to 12dp while the keyboard is open and back to 16dp when it closes;
 * with a null view both callbacks do nothing.
 */
package com.vk.auth.utils;

import android.view.View;

import com.vk.core.extensions.ViewExtKt;
import com.vk.core.util.Screen;

public final class BottomPaddingKeyboardObserver implements KeyboardController.Observer {
    public final View view;

    public BottomPaddingKeyboardObserver(View view) {
        this.view = view;
    }

    /**
     * The keyboard height argument is ignored; the padding is fixed.
     */
    @Override
    public final void onKeyboardOpened(int i) {
        View view = this.view;
        if (view != null) {
            ViewExtKt.setPaddingBottom(Screen.dp(12.0f), view);
        }
    }

    @Override
    public final void onKeyboardClosed() {
        View view = this.view;
        if (view != null) {
            ViewExtKt.setPaddingBottom(Screen.dp(16.0f), view);
        }
    }
}
