/*
 * Accessibility command that moves a bottom sheet behavior to a state fixed at construction, so an
 * accessibility action can change the sheet without touching it directly.
 */
package com.vk.superapp.browser.ui.slide.bottomsheet;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class SheetStateCommand implements AccessibilityViewCommand {
    public final SlideBottomSheetBehavior behavior;
    public final int state;

    public SheetStateCommand(SlideBottomSheetBehavior slideBottomSheetBehavior, int i) {
        this.behavior = slideBottomSheetBehavior;
        this.state = i;
    }

    @Override
    public final boolean perform(@NonNull View view, @Nullable CommandArguments commandArguments) {
        // The action is reported as handled whether or not the state change takes effect.
        this.behavior.setState(this.state);
        return true;
    }
}
