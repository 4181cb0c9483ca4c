package com.vk.superapp.browser.internal.ui.menu.action;

import android.view.View;
import android.widget.TextView;

public interface HorizontalActionsOnboarding {

    /**
     * Shows the onboarding hint for the action, pointed at its text and icon.
     */
    void reveal(HorizontalAction action, TextView textView, View icon);

}
